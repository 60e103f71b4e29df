/*
 * Robolectric tests with native graphics that run the game activity through Driver, using its tap,
 * waitMs and pixel calls to check what is actually drawn. They cover the start from preload to
 * menu with its banner, the sound toggle and music, the rate button's market intent, and the
 * no-ads button against the stub store, unpaid and then paid. Colors are compared with a tolerance
 * through Driver.near.
 */
package harness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;

import com.YovoGames.paintingcars.GameActivityY;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import billing.NoAdsStore;
import game.ui.SoundManager;
import game2.ScreenManager.ScreenType;
import menu.MenuScene;
import preload.PreloadScreen;

/** The start, the menu's own buttons and the no-ads purchase. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

	/**
	 * A missing "noads" entry in the private "default" preferences counts as false.
	 */
	private static boolean noAdsRecorded(Driver d) {
		return d.activity.getSharedPreferences("default", Context.MODE_PRIVATE).getBoolean("noads", false);
	}

	@Test
	public void startsToPreloadThenMenuWithBanner() {
		Driver d = Driver.start();
		assertEquals(ScreenType.PRELOAD, d.screen());
		assertTrue(d.current() instanceof PreloadScreen);
		d.waitMs(1200);
		assertEquals(ScreenType.MENU, d.screen());
		assertTrue(d.current() instanceof MenuScene);
		// The banner band fills the bottom, above it the menu's background.
		assertTrue(GameActivityY.getAdHeight() > 0);
		// 0xffffc83c is the stub AdView's rgb(255, 200, 60); a 320 dp band centered on 360 dp
		// leaves 20 dp free on each side, where the next check samples.
		assertTrue(Driver.near(d.pixel(540, 1900), 0xffffc83c, 8));
		// The screen is 360 dp wide, so the banner is the 320 dp one and the sides stay free.
		assertTrue(Driver.near(d.pixel(30, 1900), 0xffbee3ff, 8));
		assertTrue(Driver.near(d.pixel(540, 1000), 0xffbee3ff, 8));
	}

	@Test
	public void soundButtonSwapsWithItsTwinAndDrivesTheMusic() {
		Driver d = Driver.startToMenu();
		assertTrue(SoundManager.backMusic.isPlaying());
		// Sampled before the first tap so it can be compared after the second; a tolerance of 20
		// makes the swap a visible change, not noise.
		int soundOn = d.pixel(690, 163);
		d.tap(690, 163);
		assertFalse(SoundManager.soundEnabled);
		assertFalse(SoundManager.backMusic.isPlaying());
		int soundOff = d.pixel(690, 163);
		assertFalse(Driver.near(soundOn, soundOff, 20));
		d.tap(690, 163);
		assertTrue(SoundManager.soundEnabled);
		assertTrue(SoundManager.backMusic.isPlaying());
		// Exact match: toggling back draws the very same icon.
		assertEquals(soundOn, d.pixel(690, 163));
	}

	@Test
	public void rateButtonOpensTheMarketOnlyWhereOneResolves() {
		Driver d = Driver.startToMenu();
		d.tap(390, 163);
		// No activity resolves a market intent yet, so the tap starts nothing.
		assertNull(shadowOf(d.activity).getNextStartedActivity());

		Intent market = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("market://details?id=com.example.app"));
		ResolveInfo info = new ResolveInfo();
		info.activityInfo = new android.content.pm.ActivityInfo();
		info.activityInfo.packageName = "market";
		info.activityInfo.name = "Market";
		shadowOf(d.activity.getPackageManager()).addResolveInfoForIntent(market, info);
		d.tap(390, 163);
		Intent started = shadowOf(d.activity).getNextStartedActivity();
		assertNotNull(started);
		// Only the scheme is checked, not the id in the URI.
		assertEquals("market", started.getData().getScheme());
	}

	@Test
	public void noAdsButtonWithTheUnpaidStoreChangesNothing() {
		Driver d = Driver.startToMenu();
		MenuScene menu = d.current();
		// The store answers unpaid by default, so preference, button and banner all stay as they
		// were.
		d.tap(930, 67);
		assertFalse(noAdsRecorded(d));
		assertEquals(View.VISIBLE, menu.getNoAdsButton().getVisibility());
		assertTrue(GameActivityY.getAdHeight() > 0);
	}

	@Test
	public void paidPurchaseRecordsNoAdsHidesTheButtonAndTakesTheAdsDown() {
		Driver d = Driver.startToMenu();
		MenuScene menu = d.current();
		// Set before the tap, since the store is asked at the end of the purchase flow.
		NoAdsStore.setPaid(true);
		d.tap(930, 67);
		assertTrue(noAdsRecorded(d));
		assertEquals(View.INVISIBLE, menu.getNoAdsButton().getVisibility());
		assertEquals(0, GameActivityY.getAdHeight());
		// The banner band is gone: the menu's background shows at the bottom.
		assertTrue(Driver.near(d.pixel(540, 1900), 0xffbee3ff, 8));
		// With no interstitial to wait for, a drawing screen's back button still leaves.
		d.enter(285, 605, 270, 480);
		// Back at (151, 86); 300 ms later the image chooser must be showing.
		d.tap(151, 86);
		d.waitMs(300);
		assertEquals(ScreenType.CHOOSE_IMAGE, d.screen());
	}
}
