package com.evrorex.tp005.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ToolUtils {
	/** Formats a Unix time in seconds, given as a string, with the pattern. */
	public static String formatTime(String seconds, String pattern) {
		return new SimpleDateFormat(pattern).format(new Date(Long.parseLong(seconds) * 1000));
	}
}
