package com.google.android.gms.ads;

/**
 * Stand-in for the ad SDK's listener (the SDK can't be had here). Every method is a no-op.
 */
public abstract class AdListener {
	public void onAdFailedToLoad(int errorCode) {}
	public void onAdLoaded() {}
	public void onAdClosed() {}
	public void onAdOpened() {}
	public void onAdLeftApplication() {}
}
