// Stand-in for Google Mobile Ads' InterstitialAd: a load is reported to its listener.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.*;

public class InterstitialAd {
	public boolean shown;
	private AdListener listener;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd(AdRequest request) {
		// Always reports a load, never a failure, unlike the real ad.
		new Handler(Looper.getMainLooper()).post(() -> listener.onAdLoaded());
	}

	public void show() {
		shown = true;
	}
}
