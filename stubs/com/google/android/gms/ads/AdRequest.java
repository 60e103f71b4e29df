package com.google.android.gms.ads;

/**
 * Stand-in for the ad SDK's request; Builder().d() builds one.
 */
public class AdRequest {
	public static class Builder {
		public AdRequest d() {
			return new AdRequest();
		}
	}
}
