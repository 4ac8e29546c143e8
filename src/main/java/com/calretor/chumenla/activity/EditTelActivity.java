/*
 * Lets the user edit the stored phone number. onCreate reads the "Tel" value from the "userinfo"
 * preferences, then initViews shows it in a LineEditText. The confirm and back buttons get
 * listener objects that are built with this activity and use its package-access fields telEditText
 * and tel.
 */
package com.calretor.chumenla.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calretor.chumenla.R;
import com.calretor.chumenla.view.LineEditText;

public class EditTelActivity extends BaseActivity {
	private ImageView backButton;
	private TextView titleView;
	LineEditText telEditText;
	private ImageView confirmButton;
	String tel;
	private Context context;
	private SharedPreferences prefs;

	void initViews() {
		telEditText = (LineEditText) findViewById(R.id.et_content);
		titleView = (TextView) findViewById(R.id.top_title);

		backButton = (ImageView) findViewById(R.id.top_btn_left);
		backButton.setImageResource(R.drawable.top_back);
		backButton.setVisibility(View.VISIBLE);
		titleView.setText(R.string.tel);
		confirmButton = (ImageView) findViewById(R.id.top_btn_right);
		confirmButton.setVisibility(View.VISIBLE);
		confirmButton.setImageResource(R.drawable.image_confirm);
		
		// tel is read in onCreate before initViews runs, so the box shows the stored number, or ""
		// if none is saved.
		telEditText.setText(tel);

		confirmButton.setOnClickListener(new TelSaveClickListener(this));
		backButton.setOnClickListener(new TelBackClickListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.update_info);
		// Mode 0 is Context.MODE_PRIVATE; the other activities read the same "userinfo" file.
		prefs = context.getSharedPreferences("userinfo", 0);
		tel = prefs.getString("Tel", "");
		initViews();

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back press finishes this screen; repeats fall through to the default.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			finish();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
}
