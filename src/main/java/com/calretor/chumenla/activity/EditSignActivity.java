/*
 * Lets the user edit a sign text. onCreate takes the starting text from the intent's "sign" extra,
 * loads the layout and calls initViews. initViews finds the views, fills the edit box, and
 * attaches a text watcher and the back and confirm listeners, each built with this activity. The
 * fields signEditText, countView and sign have package access, so those helper classes in the same
 * package can read them.
 */
package com.calretor.chumenla.activity;

import android.os.Bundle;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.calretor.chumenla.R;

public class EditSignActivity extends BaseActivity {
	private ImageView backButton;
	private TextView titleView;
	EditText signEditText;
	TextView countView;
	String sign="";
	private ImageView confirmButton;

	/**
	 * Built when the activity is constructed, before any view exists, so it must not touch views
	 * until initViews registers it.
	 */
	private TextWatcher textWatcher=new SignTextWatcher(this);
	


	void initViews() {
		countView=(TextView) findViewById(R.id.tv_count);
		signEditText = (EditText) findViewById(R.id.et_editsign);

		backButton = (ImageView) findViewById(R.id.top_btn_left);
		backButton.setImageResource(R.drawable.top_back);
		titleView = (TextView) findViewById(R.id.top_title);
		titleView.setText(R.string.sign);
		confirmButton = (ImageView) findViewById(R.id.top_btn_right);
		confirmButton.setImageResource(R.drawable.image_confirm);
		confirmButton.setVisibility(View.VISIBLE);
		backButton.setVisibility(View.VISIBLE);
		
		// The watcher is registered before setText, so the initial text already reaches it as a
		// change.
		signEditText.addTextChangedListener(textWatcher);
		signEditText.setText(sign);
		
		backButton.setOnClickListener(new SignBackClickListener(this));
		confirmButton.setOnClickListener(new SignSaveClickListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Replaces the "" default; if the extra is absent this becomes null.
		sign = getIntent().getStringExtra("sign");
		// The layout must be set before initViews, because findViewById looks views up in it.
		setContentView(R.layout.eidt_sign);
		initViews();

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back press finishes; auto-repeats and other keys go to the default
		// handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			finish();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
}
