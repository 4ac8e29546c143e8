/*
 * Lets a logged-in user trade gold for phone-call credit. onCreate reads the user id, password,
 * phone and cached gold from the "userinfo" preferences, builds the views, attaches listener
 * objects, and starts a GoldQueryTask to refresh the gold figure. The amount is picked in a
 * single-choice dialog made by createAmountDialog. Its listeners and the submit listener work
 * through the package-access fields selectedAmount, moneyView, phoneEditText, myGold and
 * amountDialog.
 */
package com.calretor.chumenla.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.calretor.chumenla.R;

public class GoldExchangeCallsActivity extends BaseActivity {
	private ImageView backButton;
	/**
	 * An index into the R.array.amount entries; 0 preselects the first amount.
	 */
	int selectedAmount = 0;
	EditText phoneEditText;
	TextView moneyView;
	private Button submitButton;
	TextView myGoldView;
	private TextView titleView;
	private TextView getGoldView;
	int myGold;

	SharedPreferences prefs;
	Context context;
	int userId;
	String password = "";
	String tel = "";
	String phoneNumber;
	Dialog amountDialog;

	private void initListeners() {
		backButton.setOnClickListener(new GoldExchangeBackListener(this));
		submitButton.setOnClickListener(new GoldExchangeSubmitListener(this));
		moneyView.setOnClickListener(new GoldExchangeAmountClickListener(this));
		getGoldView.setOnClickListener(new GoldExchangeHelpListener(this));

	}

	void initViews() {
		phoneEditText = (EditText) findViewById(R.id.et_phoneNum);
		moneyView = (TextView) findViewById(R.id.tv_money);
		submitButton = (Button) findViewById(R.id.btn_submit);
		getGoldView = (TextView) findViewById(R.id.tv_get_gold);
		backButton = (ImageView) findViewById(R.id.top_btn_left);
		titleView = (TextView) findViewById(R.id.top_title);
		titleView.setText(R.string.exchange_calls);
		myGoldView=(TextView) findViewById(R.id.tv_my_gold);
		backButton.setImageResource(R.drawable.top_back);
		backButton.setVisibility(View.VISIBLE);


		// The phone box is filled only when a non-blank number is stored, so a blank one leaves
		// the layout's hint showing.
		if (!"".equals(tel.trim())) {
			phoneEditText.setText(tel);
		}
		// The cached gold is shown at once, or 0 if none is stored, until GoldQueryTask can supply
		// a fresh value.
		myGold=prefs.getInt("gold", 0);
		myGoldView.setText(myGold+"");

	}

	protected Dialog createAmountDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(R.string.select_amount);
		// The dialog opens with the previously chosen index checked; AmountSelectListener can
		// update it as the user picks.
		builder.setSingleChoiceItems(R.array.amount, selectedAmount,
				new AmountSelectListener(this));
		builder.setPositiveButton(R.string.confirm, new AmountConfirmListener(
				this));
		return builder.create();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.gold_exchange_calls);
		// Preferences are read before initViews, which needs prefs and tel.
		prefs = context.getSharedPreferences("userinfo", 0);
		userId = prefs.getInt("UserID", 0);
		password = prefs.getString("UserPw", "");
		tel = prefs.getString("Tel", "");
		initViews();
		initListeners();
		// The gold query starts only after the views exist, because its result is meant to reach
		// myGoldView.
		new GoldQueryTask(this).execute();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			finish();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

}
