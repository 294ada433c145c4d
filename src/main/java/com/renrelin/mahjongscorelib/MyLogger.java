/*
 * Thin wrappers over Android logging under one fixed tag.
 */
package com.renrelin.mahjongscorelib;

import android.util.Log;

public class MyLogger {
	public static final boolean LOGEN = true; 
	private static final String LOG_TAG = "MJ";
	public static void v(String msg) {
		if (LOGEN)
			Log.v(LOG_TAG, msg);
	}
	/**
	 * Joins the pieces in order with no separator: "a", ", 3" logs "a, 3".
	 */
	public static void v(String... msg) {
		String s = "";
		for (String ss : msg) {
			s += ss;
		}
		Log.v(LOG_TAG, s);
	}
	public static void e(String msg) {
		if (LOGEN)
			Log.e(LOG_TAG, msg);
	}
}
