/* Stand-in for the GameFeat ad SDK (jp.basicinc.gamefeat.android.sdk.controller.GameFeatAppController):
   an ad service, not rebuilt; its offer wall is a plain dialog naming it. */
package jp.basicinc.gamefeat.android.sdk.controller;

import android.app.AlertDialog;
import android.content.Context;

public class GameFeatAppController {
	public void activateGF(Context context, boolean useCustom, boolean useIcon, boolean usePopup) {
	}

	public void show(Context context) {
		new AlertDialog.Builder(context).setMessage("GameFeat game apps").setPositiveButton("Close", null).show();
	}
}
