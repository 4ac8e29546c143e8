package com.calretor.chumenla.activity;

import android.os.Bundle;

import com.calretor.chumenla.R;

/**
 * 天气: only its close button is known; it closes the screen.
 */
public class ShowWeatherActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.show_weather);
		findViewById(R.id.iv_close).setOnClickListener(new WeatherCloseListener(this));
	}
}
