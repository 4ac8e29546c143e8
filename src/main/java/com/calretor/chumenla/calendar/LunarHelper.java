package com.calretor.chumenla.calendar;

import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;

import java.util.Calendar;

/**
 * Gives the lunar date and festival of one solar date, handing the calendar work on to
 * com.nlf.calendar. setDate takes the month 1-12 and also 0 (December of the year before) and 13
 * (January of the year after), as the calendar grid asks for its neighbouring months.
 */
public class LunarHelper {
	/**
	 * Number of festivals (lunar and solar) on the date set last, 0 when there is none.
	 */
	public int festivalCode = 0;
	private Lunar lunar;

	public void setDate(int year, int month, int day, boolean dayOnly) {
		Calendar calendar = Calendar.getInstance();
		calendar.clear();
		calendar.set(year, month - 1, day);
		Solar solar = Solar.fromYmd(calendar.get(Calendar.YEAR),
				calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
		lunar = solar.getLunar();
		festivalCode = lunar.getFestivals().size() + solar.getFestivals().size();
	}

	/**
	 * The lunar day of the date set last, such as "初五"; on the first day of a lunar month the
	 * month's name, such as "正月".
	 */
	public String getLunarDate(int year) {
		if (lunar.getDay() == 1) {
			return lunar.getMonthInChinese() + "月";
		}
		return lunar.getDayInChinese();
	}

	/**
	 * The lunar festival of the date set last, such as "春节", or "" when there is none.
	 */
	public String getLunarFestival(int year) {
		if (lunar.getFestivals().isEmpty()) {
			return "";
		}
		return lunar.getFestivals().get(0);
	}
}
