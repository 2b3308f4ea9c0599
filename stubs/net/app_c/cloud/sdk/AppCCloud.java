/* Stand-in for the appC Cloud ad SDK (net.app_c.cloud.sdk.AppCCloud): an ad service, not rebuilt;
   its web activity of recommended apps is a plain dialog naming it. */
package net.app_c.cloud.sdk;

import android.app.Activity;
import android.app.AlertDialog;

public class AppCCloud {
	public final WebAd Ad;

	public AppCCloud(Activity activity) {
		Ad = new WebAd(activity);
	}

	public AppCCloud start() {
		return this;
	}

	public void finish() {
	}

	public static class WebAd {
		private final Activity activity;

		WebAd(Activity activity) {
			this.activity = activity;
		}

		public void callWebActivity() {
			new AlertDialog.Builder(activity).setMessage("appC Cloud recommended apps").setPositiveButton("Close", null).show();
		}
	}
}
