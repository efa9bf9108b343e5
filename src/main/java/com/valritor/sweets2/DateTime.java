package com.valritor.sweets2;

class DateTime implements Ordered {
	int year = 0;
	int month = 0;
	int day = 0;

	int hour = 0;
	int minute = 0;
	int second = 0;
	int millisecond = 0;

	public static int daysInMonth(int month, int year) {
		// Get the proper number of days for a given month
		int lengths[] = new int[13];
		lengths[0] = 0;
		lengths[1] = 31;
		lengths[2] = 28;
		lengths[3] = 31;
		lengths[4] = 30;
		lengths[5] = 31;
		lengths[6] = 30;
		lengths[7] = 31;
		lengths[8] = 31;
		lengths[9] = 30;
		lengths[10] = 31;
		lengths[11] = 30;
		lengths[12] = 31;
		if (month == 2 && isLeapYear(year) == true) {
			return 29;
		} else if (month < 1 || month > 12) {
			// invalid month returns 0
			return 0;
		} else {
			// return the value in the array
			return lengths[month];
		}
	}

	public static boolean isLeapYear(int year) {
		// leap years are evenly divisible by 4, but not by 100 unless
		// they are also divisible by 400
		if (year % 400 == 0) {
			return true;
		} else if (year % 100 == 0) {
			return false;
		} else {
			return ((year % 4 == 0) ? true : false);
		}
	}

	@Override
	public final int compareTo(Object object) {

		// Cast the other object to a DateTime, null if it isn't one
		DateTime other = AppConstants.cast(DateTime.class, object);

		// Null objects and objects of the wrong type always are
		// considered less than this object
		if (other == null) {
			return 1;
		}

		// See if we're greater, less, or equal
		int yearResult = (year > other.year) ? 1 : ((year < other.year) ? -1 : 0);
		int monthResult = (month > other.month) ? 1 : ((month < other.month) ? -1 : 0);
		int dayResult = (day > other.day) ? 1 : ((day < other.day) ? -1 : 0);
		int hourResult = (hour > other.hour) ? 1 : ((hour < other.hour) ? -1 : 0);
		int minuteResult = (minute > other.minute) ? 1 : ((minute < other.minute) ? -1 : 0);
		int secondResult = (second > other.second) ? 1 : ((second < other.second) ? -1 : 0);
		int msResult = (millisecond > other.millisecond) ? 1 : ((millisecond < other.millisecond) ? -1 : 0);

		if (yearResult > 0) {
			return 1;
		} else if (yearResult < 0) {
			return -1;
		} else if (monthResult > 0) {
			return 1;
		} else if (monthResult < 0) {
			return -1;
		} else if (dayResult > 0) {
			return 1;
		} else if (dayResult < 0) {
			return -1;
		} else if (hourResult > 0) {
			return 1;
		} else if (hourResult < 0) {
			return -1;
		} else if (minuteResult > 0) {
			return 1;
		} else if (minuteResult < 0) {
			return -1;
		} else if (secondResult > 0) {
			return 1;
		} else if (secondResult < 0) {
			return -1;
		} else if (msResult > 0) {
			return 1;
		} else if (msResult < 0) {
			return -1;
		} else {
			return 0;
		}

	}

	public final DateTime setFromArray(int[] values) {
		reset();
		if (AppConstants.length(values) > 0) {
			year = values[0];
		}
		if (AppConstants.length(values) > 1) {
			month = values[1];
		}
		if (AppConstants.length(values) > 2) {
			day = values[2];
		}
		if (AppConstants.length(values) > 3) {
			hour = values[3];
		}
		if (AppConstants.length(values) > 4) {
			minute = values[4];
		}
		if (AppConstants.length(values) > 5) {
			second = values[5];
		}
		if (AppConstants.length(values) > 6) {
			millisecond = values[6];
		}
		return this;
	}

	public final DateTime parseString(String date) {
		reset(); // reset to year 0, January 1st

		// date is in the following format:
		// yyyy-mm-ddThh:nn:ss.ttt
		// 0-3 is year
		// 5-6 is month
		// 8-9 is day
		// 11-12 is hour
		// 14-15 is minute
		// 17-18 is second
		// 20-22 is millisecond
		if (date.length() >= 4) {
			year = Integer.parseInt(AppConstants.substring(date, 0, 4).trim());
		}
		if (date.length() >= 7) {
			month = Integer.parseInt(AppConstants.substring(date, 5, 7).trim());
		}
		if (date.length() >= 10) {
			day = Integer.parseInt(AppConstants.substring(date, 8, 10).trim());
		}
		if (date.length() >= 13) {
			hour = Integer.parseInt(AppConstants.substring(date, 11, 13).trim());
		}
		if (date.length() >= 16) {
			minute = Integer.parseInt(AppConstants.substring(date, 14, 16).trim());
		}
		if (date.length() >= 19) {
			second = Integer.parseInt(AppConstants.substring(date, 17, 19).trim());
		}
		if (date.length() >= 23) {
			millisecond = Integer.parseInt(AppConstants.substring(date, 20, 23).trim());
		}

		return this;
	}

	public final void nextDay() {
		// add a day and carry over the month and year
		int daysInMonth = daysInMonth(month, year);
		if (day < daysInMonth) {
			day = day + 1;
		} else if (month < 12) {
			month = month + 1;
			day = 1;
		} else {
			year = year + 1;
			month = 1;
			day = 1;
		}
	}

	public final void nextHour() {
		// add an hour, get the next day if needed
		if (hour < 23) {
			hour = hour + 1;
		} else {
			hour = 0;
			nextDay(); // add a day, carry over the month and year
		}
	}

	public final void nextMinute() {
		// add a minute, get the next hour, day, month, and year
		if (minute < 59) {
			minute = minute + 1;
		} else {
			minute = 0;
			nextHour(); // add an hour, carry over the day, month, and year
		}
	}

	public final void nextSecond() {
		// add a second, get the next minute, hour, day, month, and year
		if (second < 59) {
			second = second + 1;
		} else {
			second = 0;
			nextMinute(); //add a minute, will carry over hour, day, month, year
		}
	}

	public final void reset() {
		// reset our elements for a new date
		year = 0;
		month = 1;
		day = 1;
		hour = 0;
		minute = 0;
		second = 0;
		millisecond = 0;
	}

	public final void addTime(int days, int hours, int mins, int secs) {
		// add the time and day, normalizing seconds, minutes and hours first
		int i = 0;
		int unitCount = 0;

		int finalHour = hours;
		int finalMins = mins;
		int finalSecs = secs;

		// 60 seconds in a minute
		finalMins = finalMins + (secs / 60);
		finalSecs = finalSecs % 60;

		// 60 minutes in an hour
		finalHour = finalHour + (finalMins / 60);
		finalMins = finalMins % 60;

		// 24 hours in a day
		days = days + (finalHour / 24);
		finalHour = finalHour % 24;

		// now move the calendar ahead the total number of hours or days
		unitCount = MathUtil.abs(days);
		if (days > 0) {
			// the number of days is positive, so add days
			for (i = 0; i < unitCount; i += 1)
				nextDay(); // add a day up to "days" number of times
		} else if (days < 0) {
			// the number of days is negative, so subtract days
			for (i = 0; i < unitCount; i += 1)
				previousDay(); // remove a day up to "days" number of times
		}

		// now add or subtract the remaining hours
		unitCount = MathUtil.abs(finalHour);
		if (finalHour > 0) {
			// the number of hours is positive, so add hours
			for (i = 0; i < unitCount; i += 1)
				nextHour(); // add an hour up to the new amount
		} else if (finalHour < 0) {
			// the number of hours is negative, so subtract hours
			for (i = 0; i < unitCount; i += 1)
				previousHour(); // remove an hour up to the new amount
		}

		// now add or subtract the remaining minutes
		unitCount = MathUtil.abs(finalMins);
		if (finalMins > 0) {
			// the number of minutes is positive, so add minutes
			for (i = 0; i < unitCount; i += 1)
				nextMinute(); // add an min up to the new amount
		} else if (finalMins < 0) {
			// the number of minutes is negative, so subtract minutes
			for (i = 0; i < unitCount; i += 1)
				previousMinute(); // remove an min up to the new amount
		}

		// now add or subtract the remaining seconds
		unitCount = MathUtil.abs(finalSecs);
		if (finalSecs > 0) {
			// the number of seconds is positive, so add seconds
			for (i = 0; i < unitCount; i += 1)
				nextSecond(); // add a second up to the new amount
		} else if (finalSecs < 0) {
			// the number of seconds is negative, so subtract seconds
			for (i = 0; i < unitCount; i += 1)
				previousSecond(); // remove a second up to the new amount
		}
	}

	public final void previousDay() {
		// subtract a day and carry over the month and year
		if (day > 1) {
			day = day - 1; // moving back one day in the month
		} else if (month > 1) {
			month = month - 1; // moving to the last day in the previous
			// month
			day = daysInMonth(month, year);
		} else {
			year = year - 1; // moving back 1 year, set to december and the 31st day
			month = 12;
			day = 31;
		}
	}

	public final void previousHour() {
		// subtract an hour, get the previous day if needed
		if (hour > 0) {
			hour = hour - 1; // take an hour away
		} else {
			hour = 23; // wrap around to the last hour of the day
			previousDay(); // go back one day, carry over the month and year
		}
	}

	public final void previousMinute() {
		// subtract a minute, get the previous hour, day, month, and year
		if (minute > 0) {
			minute = minute - 1; // take a minute away
		} else {
			minute = 59; // wrap around to the last minute of the hour
			previousHour(); // go back one hour, carry over the day, month, and year
		}
	}

	public final void previousSecond() {
		// subtract a second, get the previous minute, hour, day, month, and year
		if (second > 0) {
			second = second - 1; // take a second away
		} else {
			second = 59; // wrap around to the last second of the minute
			previousMinute(); //subtract a minute, will carry over hour, day, month, year
		}
	}

	public final String toIsoString() {
		return AppConstants.pad("000" + year, -4) + "-" + AppConstants.pad("0" + month, -2) + "-" + AppConstants.pad("0" + day, -2) + "T" + AppConstants.pad("0" + hour, -2) + ":" + AppConstants.pad("0" + minute, -2) + ":" + AppConstants.pad("0" + second, -2) + "." + AppConstants.pad("00" + millisecond, -3);
	}

}
