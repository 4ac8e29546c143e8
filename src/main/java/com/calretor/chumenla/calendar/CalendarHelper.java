/*
 * Gregorian helpers for month grids: the first weekday with Sunday as 0, month lengths with a
 * leap-year February, and the leap-year test. Results are also kept in fields, so getDaysInMonth
 * returns its previous value for a month outside 1 to 12.
 */
package com.calretor.chumenla.calendar;

import java.util.Calendar;

public class CalendarHelper {
	
	private int daysInMonth = 0;
	private int weekday = 0;
	

	public int getFirstWeekday(int year, int month){
		
		Calendar cal = Calendar.getInstance();
		// Calendar months are 0-based, and DAY_OF_WEEK runs from 1 for Sunday, hence both
		// adjustments.
		cal.set(year, month - 1, 1);
		weekday = cal.get(Calendar.DAY_OF_WEEK) - 1;
		return weekday;
	}
	
	public int getDaysInMonth(boolean isLeapYear, int month){
		
		switch(month){
		case 1:
		case 3:
		case 5:
		case 7:
		case 8:
		case 10:
		case 12:
			daysInMonth = 31;
			break;
		case 2:
			if(isLeapYear)
				daysInMonth = 29;
			else
				daysInMonth = 28;
			break;
		case 4:
		case 6:
		case 9:
		case 11:
			daysInMonth = 30;
			break;
		}
		
		return daysInMonth;
	}
	
	public boolean isLeapYear(int year){
		// Century years are leap only when divisible by 400: 1900 is not, 2000 is.
		return (year % 100 == 0 && year % 400 == 0) || (year % 100 != 0 && year % 4 == 0);
	}

}
