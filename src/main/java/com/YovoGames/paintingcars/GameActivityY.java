/*
 * Android calls onCreate once per activity creation. It measures the screen first and builds
 * ScreenManager last, after the frame, handler, bitmap cache, sounds and store already exist, and
 * stores each in a static field read through static getters. The saved noads preference decides
 * whether an AdsManager is made at all, and a null adsManager is how every later method tells that
 * ads are off. onNoAdsPurchased sets both the preference and that null.
 */
package com.YovoGames.paintingcars;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import ads.AdsManager;
import ads.DisplayInfo;
import billing.NoAdsStore;
import game.ui.BitmapCache;
import game.ui.Logger;
import game.ui.ScreenUtils;
import game.ui.SoundManager;
import game2.ScreenManager;
import menu.MenuScene;

/**
 * The activity that Android starts: it measures the screen and builds the frame, the bitmap
 * cache, the sounds, the ads and the screen manager, which opens the preload screen.
 */
public class GameActivityY extends Activity {

	private static final String[] INTERSTITIAL_IDS = {"interstitial-main"};
	private static final String[] BANNER_IDS = {"banner-main"};
	private static final int INTERSTITIAL_INTERVAL_SECONDS = 60;

	/**
	 * Points at the most recently created activity; static callers reach its instance fields
	 * through it, so getAdHeight must not run before onCreate.
	 */
	public static GameActivityY instance;

	private static FrameLayout mainFrame;
	private static Handler handler;
	private static BitmapCache bitmapCache;
	private static ScreenManager screenManager;

	private AdsManager adsManager;
	private NoAdsStore store;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		ScreenUtils.measureScreen();
		mainFrame = new FrameLayout(this);
		setContentView(mainFrame);
		handler = new Handler(Looper.getMainLooper());
		bitmapCache = new BitmapCache();
		SoundManager.load(this);
		store = new NoAdsStore();
		// The default of false means a first run, with the key never written, shows ads.
		if (!getDefaultPreferences().getBoolean("noads", false))
			adsManager = new AdsManager(this, INTERSTITIAL_IDS, INTERSTITIAL_INTERVAL_SECONDS, BANNER_IDS, 1);
		screenManager = new ScreenManager();
	}

	public static FrameLayout getMainFrame() {
		return mainFrame;
	}

	public static Handler getHandler() {
		return handler;
	}

	public static BitmapCache getBitmapCache() {
		return bitmapCache;
	}

	public static ScreenManager getScreenManager() {
		return screenManager;
	}

	/**
	 * Pixels kept free for the banner at the bottom; none once the ads are gone.
	 */
	public static int getAdHeight() {
		return instance.adsManager == null ? 0 : DisplayInfo.bannerHeight;
	}

	public static void log(String msg) {
		Logger.log(msg);
	}

	/**
	 * With ads on it only forwards to the manager's tick; with ads off it passes
	 * AdsManager.visibleHeight to the static setGameState instead.
	 */
	public void showInterstitial() {
		if (adsManager != null)
			adsManager.tick();
		else
			AdsManager.setGameState(AdsManager.visibleHeight);
	}

	/**
	 * Does nothing unless the store already reports a purchase; launchPurchaseFlow below makes the
	 * same check.
	 */
	public void connectBilling() {
		if (store.isPaid())
			onNoAdsPurchased();
	}

	public void launchPurchaseFlow() {
		if (store.isPaid())
			onNoAdsPurchased();
	}

	private SharedPreferences getDefaultPreferences() {
		return getSharedPreferences("default", Context.MODE_PRIVATE);
	}

	private void onNoAdsPurchased() {
		// commit writes synchronously, so the next onCreate reads true even if the process ends
		// right after.
		getDefaultPreferences().edit().putBoolean("noads", true).commit();
		if (screenManager.getCurrentScreen() instanceof MenuScene)
			((MenuScene) screenManager.getCurrentScreen()).getNoAdsButton().setVisible(false);
		// A repeated call finds adsManager already null and skips the pause.
		if (adsManager != null) {
			adsManager.onPause();
			adsManager = null;
		}
	}
}
