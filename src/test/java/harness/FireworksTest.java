/*
 * Checks the fireworks screen by counting the view's live rockets and testing pixels against black
 * within 12 per channel; menu button (795, 1227) opens FIRE_WORK with no chooser card.
 */
package harness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import app.fireworks.FireworksView;
import game2.GameScreen;
import game2.ScreenManager.ScreenType;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FireworksTest {

	static boolean dark(int color) {
		return Driver.near(color, 0xff000000, 12);
	}

	@Test
	public void tapBurstsAndDragSendsARocketThatBurstsAtTheEndAndIsGone() {
		Driver d = Driver.open(795, 1227, -1, -1);
		assertEquals(ScreenType.FIRE_WORK, d.screen());
		FireworksView view = (FireworksView) d.<GameScreen>current().drawingView;

		// A tap launches one rocket whose burst lights the tap point and is gone within 2 s.
		d.tap(540, 700);
		assertEquals(1, view.rockets.size());
		assertFalse(dark(d.pixel(540, 700)));
		d.waitMs(2000);
		assertTrue(view.rockets.isEmpty());
		assertTrue(dark(d.pixel(540, 700)));

		// The drag becomes a fuse that burns from its start; by about 1.6 s the rocket bursts near
		// the end point (800, 700).
		d.drag(200, 1200, 800, 700);
		d.waitMs(600);
		// Behind the rocket the fuse has burnt away, ahead of it the stroke still shows.
		assertTrue(dark(d.pixel(260, 1150)));
		assertFalse(dark(d.pixel(740, 750)));
		assertTrue(dark(d.pixel(800, 640)));
		d.waitMs(1000);
		assertEquals(1, view.rockets.size());
		assertFalse(dark(d.pixel(800, 640)));
		d.waitMs(2000);
		assertTrue(view.rockets.isEmpty());
		assertTrue(dark(d.pixel(800, 700)));
	}
}
