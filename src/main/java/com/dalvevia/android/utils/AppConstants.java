/*
 * Holds a fixed US locale and test account strings; the email is built from the username once,
 * when the class loads.
 */
package com.dalvevia.android.utils;

import java.util.Locale;

public class AppConstants {

	public static final Locale locale = Locale.US;

	public static String testUsername = "test14";
	public static String testEmail = testUsername+"@tester.example";
}
