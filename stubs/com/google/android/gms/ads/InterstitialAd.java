package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for the ad SDK's full-screen ad. A request is filled at once; a shown ad closes at
 * once, so the listener hears f() (closed) straight away.
 */
public class InterstitialAd {
	private AdListener listener;
	private boolean loaded;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd(AdRequest request) {
		loaded = true;
		if (listener != null)
			listener.k();
	}

	/** Whether an ad is loaded and ready to show. */
	public boolean b() {
		return loaded;
	}

	/** Shows the ad, which closes at once. */
	public void i() {
		loaded = false;
		if (listener != null)
			listener.f();
	}
}
