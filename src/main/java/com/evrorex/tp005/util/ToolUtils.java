/*
 * Formats Unix seconds, given as text, with a SimpleDateFormat pattern in the default time zone.
 */
package com.evrorex.tp005.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ToolUtils {
	public static String formatTime(String unixSeconds, String pattern) {
		return new SimpleDateFormat(pattern).format(new Date(Long.parseLong(unixSeconds) * 1000));
	}
}
