/*
 * Offers a lazily built singleton and a static service check that reports false for every context
 * and class name.
 */
package com.torsarex.app.journallib.utils;

import android.content.Context;

public class ServiceStatusUtil {

	private static ServiceStatusUtil instance;

	private ServiceStatusUtil() {

	}

	public static ServiceStatusUtil getInstance() {
		if (instance == null) {
			instance = new ServiceStatusUtil();
		}
		return instance;
	}

	public static boolean isServiceRunning(Context context, String className) {
		boolean isRunning = false;

		return isRunning;
	}
}
