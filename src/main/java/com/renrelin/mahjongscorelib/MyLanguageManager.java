/*
 * Holds the app's current UI language as a process-wide static index into two parallel arrays of
 * titles and codes, and applies it to a Context's resource configuration. Activities call
 * switchToLanguage before inflating their layout, passing the stored preference code.
 */
package com.renrelin.mahjongscorelib;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

public class MyLanguageManager {
	private static final CharSequence[] LANGUAGE_TITLES = new CharSequence[]{"English", "中文"};
	private static final CharSequence[] LANGUAGE_CODE = new CharSequence[]{"en", "zh"};
	/**
	 * Shared by every caller; it indexes both LANGUAGE_TITLES and LANGUAGE_CODE, which must stay
	 * the same length and order.
	 */
	private static int mIndex = 0;
	
	public static CharSequence[] getLanguageList() {
		return LANGUAGE_TITLES;
	}
	
	public static String getLanguageCode() {
		return (String)LANGUAGE_CODE[mIndex];
	}
	
	public static int getIndex() {
		return mIndex;
	}
	
	public static String getLanguageTitle() {
		return (String)LANGUAGE_TITLES[mIndex];
	}
	
	/**
	 * An unknown code falls back to index 0: a stored "fr" gives English.
	 */
	public static void setIndex(String code) {
		for (int i=0; i<LANGUAGE_CODE.length; i++) {
			if (code.equals(LANGUAGE_CODE[i])) {
				mIndex = i;
				return;
			}
		}
		mIndex = 0;
	}

	public static void switchToLanguage(Context context, int index) {
		mIndex = index;
		doSwitch(context);
    }

	public static void switchToLanguage(Context context, String langCode) {
		setIndex(langCode);
		doSwitch(context);
    }
	
	public synchronized static void doSwitch(Context context) {
		Configuration cfg = context.getResources().getConfiguration();
		// The configuration is only rewritten when the language actually differs, so repeated
		// calls from each activity cost little.
		if (!cfg.locale.getLanguage().equals(getLanguageCode())) {
			Locale locale = new Locale(getLanguageCode());
			Locale.setDefault(locale);
			cfg.locale = locale;
			context.getResources().updateConfiguration(cfg, context.getResources().getDisplayMetrics());
		}
    }
}
