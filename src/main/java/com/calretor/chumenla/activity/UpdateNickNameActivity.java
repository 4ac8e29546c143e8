/*
 * onCreate sets the layout and context, then initViews looks up the input, counter and top-bar
 * buttons. It attaches a NickNameTextWatcher to the input and listener objects to the back and
 * confirm buttons, each given this activity. nickName, nickNameEdit and countView are
 * package-visible, so those classes can read and update them.
 */
package com.calretor.chumenla.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.calretor.chumenla.R;

/**
 * Types a new nickname (at most 22 characters, with a counter) and returns it as "updateName".
 */
public class UpdateNickNameActivity extends BaseActivity {
	Context context;
	String nickName = "";
	EditText nickNameEdit;
	TextView countView;
	private ImageView backButton;
	private ImageView confirmButton;
	private TextView titleView;

	void initViews() {
		countView = (TextView) findViewById(R.id.tv_count);
		nickNameEdit = (EditText) findViewById(R.id.et_nickname);
		backButton = (ImageView) findViewById(R.id.top_btn_left);
		backButton.setImageResource(R.drawable.top_back);
		backButton.setVisibility(View.VISIBLE);
		titleView = (TextView) findViewById(R.id.top_title);
		titleView.setText(R.string.nickname);
		confirmButton = (ImageView) findViewById(R.id.top_btn_right);
		confirmButton.setImageResource(R.drawable.image_confirm);
		confirmButton.setVisibility(View.VISIBLE);

		// The watcher is attached before any text is typed, so every edit reaches it.
		nickNameEdit.addTextChangedListener(new NickNameTextWatcher(this));
		backButton.setOnClickListener(new UpdateNickNameBackListener(this));
		confirmButton.setOnClickListener(new NickNameSaveListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.update_nickname);
		context = this;
		initViews();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first key-down of a back press finishes the screen, and no result is set in
		// this method. Held-key repeats go to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			finish();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
}
