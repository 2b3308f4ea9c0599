/* Stand-in for Google Mobile Ads' InterstitialAd (com.google.android.gms.ads.InterstitialAd): only the type. */
package com.google.android.gms.ads;

public class InterstitialAd {
}
