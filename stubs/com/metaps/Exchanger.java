/* Stand-in for the Metaps ad SDK (com.metaps.Exchanger): an ad service, not rebuilt;
   its full-screen ad is a plain dialog naming it. */
package com.metaps;

import android.app.Activity;
import android.app.AlertDialog;

public class Exchanger {
	public static void start(Activity activity, String appId, int mode, boolean debug) {
	}

	public static void showFullScreen(Activity activity, Object receiver, boolean debug) {
		new AlertDialog.Builder(activity).setMessage("Metaps full-screen ad").setPositiveButton("Close", null).show();
	}
}
