/* Stand-in for the Bead ad SDK (jp.telteza.sdk.Bead): an ad service, not rebuilt; a requested ad is shown as a
   plain dialog naming it. The exit ad's Exit button finishes the activity it is shown on, and Cancel calls the
   cancel listener. */
package jp.telteza.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

public class Bead {
	public enum ContentsOrientation { Auto }

	private final String name;
	private final boolean exit;
	private boolean requested = false;
	private View.OnClickListener cancelListener = null;
	private AlertDialog dialog = null;

	private Bead(String name, boolean exit) {
		this.name = name;
		this.exit = exit;
	}

	public static Bead createExitInstance(String sid) {
		return new Bead("Bead exit ad " + sid, true);
	}

	public static Bead createExitInstance(String sid, ContentsOrientation orientation) {
		return createExitInstance(sid);
	}

	public static Bead createOptionalInstance(String sid, int count) {
		return new Bead("Bead optional ad " + sid, false);
	}

	public void requestAd(Activity activity) {
		requested = true;
	}

	public void setOnCancelClickListener(View.OnClickListener listener) {
		cancelListener = listener;
	}

	public void showAd(final Activity activity) {
		if (!requested)
			return;
		AlertDialog.Builder builder = new AlertDialog.Builder(activity).setMessage(name)
			.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface d, int which) {
					if (cancelListener != null)
						cancelListener.onClick(dialog.getButton(which));
				}
			});
		if (exit)
			builder.setPositiveButton("Exit", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface d, int which) {
					activity.finish();
				}
			});
		dialog = builder.show();
	}

	public void endAd() {
		if (dialog != null)
			dialog.dismiss();
	}
}
