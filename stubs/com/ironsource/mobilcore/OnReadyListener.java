/* Stand-in for the ironSource MobileCore ad SDK's ready listener (com.ironsource.mobilcore.OnReadyListener). */
package com.ironsource.mobilcore;

public interface OnReadyListener {
	void onReady(MobileCore.AD_UNITS adUnit);
}
