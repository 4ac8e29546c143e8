/*
 * Interprets "yyyy-MM-dd HH:mm:ss" text in the device's default time zone: isDaytime classifies
 * the hour, and formatRelativeTime renders a label such as 今天 14:05 or 3月8日 09:30 relative to the
 * current day.
 */
package com.calretor.chumenla.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class DateUtils {
	/**
	 * Hours 6 through 17 count as daytime: 17:59 gives true, while 18:00 and 05:59 give false;
	 * text that cannot be parsed also gives true.
	 */
	public static boolean isDaytime(String createTime) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date creareDate = null;
		try {
			creareDate = sdf.parse(createTime);
		} catch (ParseException e1) {
			e1.printStackTrace();
		}
		if (creareDate != null) {
			int createHour = creareDate.getHours();
			if (createHour >= 18 || createHour < 6) {
				return false;
			}
		}
		return true;
	}

	@SuppressWarnings("deprecation")
	public static String formatRelativeTime(String createTime) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date creareDate = null;
		try {
			creareDate = sdf.parse(createTime);
		} catch (ParseException e1) {
			e1.printStackTrace();
			return "";
		}
		Date currentDate = new Date(System.currentTimeMillis());
		String formatcurrentDate = sdf.format(currentDate);
		SimpleDateFormat adf = new SimpleDateFormat("yyyy-MM-dd");
		Date adfCreateTime = null;
		try {
			adfCreateTime = adf.parse(createTime);
		} catch (ParseException e1) {
			e1.printStackTrace();
		}
		Date adfcurrentDate = null;
		try {
			adfcurrentDate = adf.parse(formatcurrentDate);
		} catch (ParseException e) {
			e.printStackTrace();
			return "";
		}
		// Both dates come from the date-only parse at midnight, so the difference counts calendar
		// days: created at 23:50 and viewed at 00:10 the next day gives 1, which shows as 昨天.
		int day = (int) ((adfcurrentDate.getTime() - adfCreateTime.getTime())
				/ 24 / 60 / 60 / 1000);
		GregorianCalendar time = new GregorianCalendar();
		time.setTime(creareDate);
		String retrS = "";
		if (day == 0) {
			retrS += "今天";
		} else if (day == 1) {
			retrS += "昨天";
		} else if (day == 2) {
			retrS += "前天";
		} else {
			// Both values are years since 1900 from the deprecated Date.getYear and are only
			// compared for equality; the printed year comes from the calendar.
			if (creareDate.getYear() == adfcurrentDate.getYear()) {
				retrS += (creareDate.getMonth() + 1) + "月" + creareDate.getDate()
						+ "日";
			} else {
				retrS += time.get(Calendar.YEAR) + "年" + (creareDate.getMonth() + 1)
						+ "月" + creareDate.getDate() + "日";
			}
		}
		// Hour and minute are padded to two digits, so 9:05 prints as 09:05.
		String houstr = Integer.toString(creareDate.getHours());
		if (creareDate.getHours() < 10) {
			houstr = "0" + creareDate.getHours();
		}
		String minstr = Integer.toString(creareDate.getMinutes());
		if (creareDate.getMinutes() < 10) {
			minstr = "0" + creareDate.getMinutes();
		}
		retrS += " " + houstr + ":" + minstr;
		return retrS;
	}
}
