package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for the ad SDK's full-screen ad. A request is filled at once; a shown ad closes at
 * once, so the listener hears onAdClosed() straight away.
 */
public class InterstitialAd {
	private AdListener listener;
	private boolean loaded;

	public InterstitialAd(Context context) {
	}

	/**
	 * The id is ignored; the SDK throws if loadAd runs before one is set.
	 */
	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd(AdRequest request) {
		loaded = true;
		if (listener != null)
			listener.onAdLoaded();
	}

	public boolean isLoaded() {
		return loaded;
	}

	/** The ad closes at once. */
	public void show() {
		loaded = false;
		if (listener != null)
			listener.onAdClosed();
	}
}
