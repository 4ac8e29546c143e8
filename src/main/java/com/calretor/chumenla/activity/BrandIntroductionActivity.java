/*
 * Shows a brand's name and introduction from the intent extras "NickName" and "Introduction",
 * under a titled bar whose back tap goes to BrandIntroductionBackListener.
 */
package com.calretor.chumenla.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calretor.chumenla.R;

/**
 * A brand's name and introduction, as sent by its profile under "NickName" and "Introduction".
 */
public class BrandIntroductionActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.brand_introduction);
		ImageView backButton = (ImageView) findViewById(R.id.top_btn_left);
		backButton.setImageResource(R.drawable.top_back);
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(new BrandIntroductionBackListener(this));
		TextView titleView = (TextView) findViewById(R.id.top_title);
		titleView.setText(R.string.brand_introduction);
		TextView nameView = (TextView) findViewById(R.id.tv_nickName);
		// A missing extra is null, which TextView shows as empty text.
		nameView.setText(getIntent().getStringExtra("NickName"));
		TextView introductionView = (TextView) findViewById(R.id.tv_introduction);
		introductionView.setText(getIntent().getStringExtra("Introduction"));
	}
}
