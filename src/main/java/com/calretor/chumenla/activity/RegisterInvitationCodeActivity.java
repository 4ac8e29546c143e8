/*
 * Shown after a successful registration; it offers one button for users who have an invitation
 * code and one for those who don't, and it extends Activity directly rather than BaseActivity.
 */
package com.calretor.chumenla.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.calretor.chumenla.R;

/**
 *  邀请码页面
 */
public class RegisterInvitationCodeActivity extends Activity {

	private TextView titleText;
	private Button hasInvitedButton;
	private Button noInvitedButton;
	
	private void initViews() {
		titleText = (TextView) findViewById(R.id.top_title);
		titleText.setText(R.string.resgister_success);
		hasInvitedButton = (Button) findViewById(R.id.btn_has_invited);
		noInvitedButton = (Button) findViewById(R.id.btn_no_invited);
		
		hasInvitedButton.setOnClickListener(new InvitationJumpClickListener(this));
		noInvitedButton.setOnClickListener(new InvitationCloseClickListener(this));
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.register_invitation_code);
		initViews();
	}
}
