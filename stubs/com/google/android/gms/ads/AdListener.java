package com.google.android.gms.ads;

/**
 * Stand-in for the ad SDK's listener (the SDK can't be had here), with the short names that ads/
 * overrides: k() loaded, f() closed, j() and l() the other events. Every method is a no-op.
 */
public abstract class AdListener {
	public void onAdFailedToLoad(int errorCode) {}
	public void k() {}
	public void f() {}
	public void j() {}
	public void l() {}
}
