/*
 * Covers the neon modes: menu button (285, 1217) opens the neon chooser, where card (270, 480)
 * gives LAZER and (810, 480) gives TEACH_DRAW_NEON. Checks sample pixels against black within 12
 * per channel and read the visibility of the screen's arrow buttons.
 */
package harness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import game2.GameScreen;
import game2.ScreenManager.ScreenType;

/** The neon chooser, the lazer screen and teach-to-draw. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NeonTest {
	static final int DARK = 0xff050505;

	static boolean dark(int color) {
		return Driver.near(color, 0xff000000, 12);
	}

	@Test
	public void lazerStrokeHasItsColourAroundAWhiteCore() {
		Driver d = Driver.open(285, 1217, 270, 480);
		assertEquals(ScreenType.LAZER, d.screen());
		// The third lazer picks red.
		d.tap(360, 1700);
		d.drag(200, 800, 800, 800);
		// The stroke's centre is near white; 26 pixels below it the halo is strongly red with
		// little green or blue.
		assertTrue(Driver.near(d.pixel(500, 800), 0xffffffff, 30));
		int halo = d.pixel(500, 826);
		assertTrue(((halo >> 16) & 0xff) > 150 && ((halo >> 8) & 0xff) < 90 && (halo & 0xff) < 90);
	}

	@Test
	public void neonShapeLeavesStampsAlongTheStroke() {
		Driver d = Driver.open(285, 1217, 270, 480);
		// The type button at x 720 switches to neon shapes.
		d.chooseToolType(720);
		d.drag(100, 700, 1000, 700);
		Bitmap shot = d.shot();
		int stamped = 0;
		// Every 4th pixel of a 900 by 160 box gives 9000 samples, and more than 100 of them must
		// be lit.
		for (int x = 100; x < 1000; x += 4)
			for (int y = 620; y < 780; y += 4)
				if (!dark(shot.getPixel(x, y)))
					stamped++;
		assertTrue(stamped > 100);
		// No stroke line is drawn: the middle of the path between stamps stays dark somewhere.
		int lit = 0;
		for (int x = 100; x < 1000; x++)
			if (!dark(shot.getPixel(x, 700)))
				lit++;
		// Of the 900 pixels on the stroke's own line, at least one must stay dark.
		assertTrue(lit < 900);
	}

	/**
	 * Two diagonal drags make an X over a 180 by 190 box, enough to complete a tile.
	 */
	private static void cover(Driver d, int left, int top) {
		d.drag(left, top, left + 180, top + 190);
		d.drag(left + 180, top, left, top + 190);
	}

	@Test
	public void teachTilesAdvanceGoBackAndFinishWithOk() {
		Driver d = Driver.open(285, 1217, 810, 480);
		assertEquals(ScreenType.TEACH_DRAW_NEON, d.screen());
		GameScreen screen = d.current();
		// (840, 615) lies in the next tile, which stays dark until the current one is completed.
		assertTrue(dark(d.pixel(840, 615)));
		int fresh = d.pixel(110, 615);
		cover(d, 150, 520);
		assertEquals(View.VISIBLE, screen.leftButton.getVisibility());
		assertFalse(dark(d.pixel(840, 615)));

		// (107, 318) is the left arrow; it steps back a tile and is hidden on the first tile.
		d.tap(107, 318);
		assertEquals(View.INVISIBLE, screen.leftButton.getVisibility());
		assertTrue(dark(d.pixel(840, 615)));
		// The tile returned to starts over as it first looked.
		assertEquals(fresh, d.pixel(110, 615));

		cover(d, 150, 520);
		assertEquals(View.INVISIBLE, screen.rightButton.getVisibility());
		cover(d, 750, 520);
		assertEquals(View.VISIBLE, screen.rightButton.getVisibility());
		int stroke = d.pixel(240, 615);
		assertFalse(dark(stroke));
		// The right arrow at (973, 316) finishes: it hides, and the last stroke stays as drawn.
		d.tap(973, 316);
		assertEquals(View.INVISIBLE, screen.rightButton.getVisibility());
		assertEquals(stroke, d.pixel(240, 615));
	}
}
