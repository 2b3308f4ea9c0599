/* Stand-in for the InMobi ad SDK (com.inmobi.commons.InMobi): an ad service, not rebuilt; it serves no ads. */
package com.inmobi.commons;

import android.content.Context;

public class InMobi {
	public static void initialize(Context context, String appId) {
	}
}
