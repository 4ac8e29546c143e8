/*
 * Handles a date picked in the birthday dialog: shows it with its zodiac sign, stores the parts as
 * strings on the activity and sends them to the server.
 */
package com.calretor.chumenla.activity;

import com.calretor.chumenla.view.wheel.DateSelectListener2;

/**
 * 生日选择监听器
 */
class BirthdayPickedListener implements DateSelectListener2{
	final BirthdayClickListener listener;
	BirthdayPickedListener(BirthdayClickListener listener){
		this.listener=listener;
	}
	public void onDateSelected(int year, int month, int day) {
		// Month and day are not zero-padded, so year 1990, month 3, day 5 shows as "1990-3-5"
		// followed by the sign from getZodiac.
		listener.activity.birthdayView.setText(year + "-" + month + "-" + day + "  "
				+ listener.activity.getZodiac(month, day));
		listener.activity.birthDay = String.valueOf(day);
		listener.activity.birthMonth = String.valueOf(month);
		listener.activity.birthYear = String.valueOf(year);
		ProfileUpdateTask profileUpdateTask=new ProfileUpdateTask(listener.activity);
		profileUpdateTask.execute(new String[]{"birthday",
				listener.activity.birthYear,
				listener.activity.birthMonth,
				listener.activity.birthDay});
	}
}
