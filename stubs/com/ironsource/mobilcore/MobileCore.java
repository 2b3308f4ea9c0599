/* Stand-in for the ironSource MobileCore ad SDK (com.ironsource.mobilcore.MobileCore): an ad service, not rebuilt;
   the Stickeez unit is ready once init has run, and showing it shows nothing. */
package com.ironsource.mobilcore;

import android.app.Activity;

public class MobileCore {
	public enum LOG_TYPE { DEBUG }

	public enum AD_UNITS { STICKEEZ }

	private static boolean initialized = false;

	public static void init(Activity activity, String devHash, LOG_TYPE logType, AD_UNITS... units) {
		initialized = true;
	}

	public static void setStickeezReadyListener(OnReadyListener listener) {
		if (initialized)
			listener.onReady(AD_UNITS.STICKEEZ);
	}

	public static void showStickee(Activity activity) {
	}
}
