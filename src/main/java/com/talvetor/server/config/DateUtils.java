package com.talvetor.server.config;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Reads the dates of server replies, both written "yyyy-MM-dd".
 */
public class DateUtils {

	/**
	 * A new SimpleDateFormat per call, since one instance is not safe to share across threads.
	 */
	public static Date parseShiftDate(String date) throws ParseException {
		return new SimpleDateFormat("yyyy-MM-dd").parse(date);
	}

	/**
	 * Returns the clinic date in epoch milliseconds.
	 */
	public static long parseClinicDate(String date) throws ParseException {
		// Parsed in the device time zone, so "2014-05-01" gives local midnight of that day.
		return new SimpleDateFormat("yyyy-MM-dd").parse(date).getTime();
	}
}
