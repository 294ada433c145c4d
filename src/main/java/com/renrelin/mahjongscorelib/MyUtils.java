/*
 * Build-flavour check and fixed store link.
 */
package com.renrelin.mahjongscorelib;

import android.content.Context;

public class MyUtils {
	/**
	 * True when the package name contains "lite" anywhere.
	 */
	public static boolean isLite(Context context){
		return context.getPackageName().contains("lite");
	}
	
	public static String getCalcAppUrl(){
		return "market://details?id=com.example.mahjongscorecalc";
	}
}
