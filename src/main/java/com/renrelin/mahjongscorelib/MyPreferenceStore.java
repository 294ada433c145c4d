/*
 * Persists end-user-license acceptance and the chosen language code in one private
 * SharedPreferences file.
 */
package com.renrelin.mahjongscorelib;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Locale;

public class MyPreferenceStore {
	private static final String PREFS_NAME = "MyPrefsFile";
	private static final String EULA_KEY = "myeula";
	private static final String LANGUAGE_KEY = "mylanguage";
	private final SharedPreferences mPref;

	public MyPreferenceStore(Context context) {
		mPref = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}
	
	public boolean getEulaAccepted() {
		return mPref.getBoolean(EULA_KEY, false);
	}
	
	public void putEulaAccepted(boolean val) {
		// commit writes synchronously, so the value is on disk when this returns.
		mPref.edit().putBoolean(EULA_KEY, val).commit();
	}
	
	public String getLanguage() {
		// With nothing stored, the device locale's language code is returned, which
		// MyLanguageManager may map to English.
		return mPref.getString(LANGUAGE_KEY, Locale.getDefault().getLanguage());
	}
	
	public void putLanguage(String val) {
		mPref.edit().putString(LANGUAGE_KEY, val).commit();
	}
}
