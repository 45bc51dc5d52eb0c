package com.ibm.rhapsody.andyl;

import java.text.SimpleDateFormat;
import java.util.Date;

/** Date and time formatting helpers. */
public class DateAndTimeUtils
{
	/*
	 * The current time as HH:mm:ss
	 */
	public static String getShortTimeWithSeconds()
	{
		// HH is the 24 hour clock, so 2:05:09 pm gives 14:05:09.
		return new SimpleDateFormat("HH:mm:ss").format(new Date());
	}
}
