/* Stand-in for the InMobi ad SDK's banner (com.inmobi.monetization.IMBanner): an empty view that layouts can inflate. */
package com.inmobi.monetization;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class IMBanner extends View {
	public IMBanner(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void loadBanner() {
	}
}
