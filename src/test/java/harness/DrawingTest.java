/*
 * Drives each drawing mode from a fresh app start with Driver, using fixed window coordinates, and
 * judges results by sampling drawn pixels against white or palette colours with per-channel
 * tolerances. Menu button (285, 605) leads to the drawing chooser, where card (270, 480) opens
 * DRAW_FREE and (810, 480) opens DRAW. Tool items along y 1700 follow ToolsMenu's even spacing, so
 * with nine items x 108 is the first and 324 the third.
 */
package harness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import game2.ScreenManager.ScreenType;
import paintmode.DrawScreen;
import picture.ColorPalettes;

/** The draw chooser, free drawing, picture reveal, shapes and the tools row. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DrawingTest {
	static final int WHITE = 0xffffffff;

	/**
	 * Used where the colour comes from ScreenUtils's seeded random, so any palette entry within 6
	 * per channel is accepted.
	 */
	static boolean inPalette(int color) {
		for (int c : ColorPalettes.paletteFull)
			if (Driver.near(color, c, 6))
				return true;
		return false;
	}

	/** How many pixels of a column, from y1 to y2, are not white. */
	static int painted(Driver d, int x, int y1, int y2) {
		// One screenshot serves the whole column; y1 is counted and y2 is not, and a pixel more
		// than 30 off white in any channel counts as painted.
		android.graphics.Bitmap shot = d.shot();
		int n = 0;
		for (int y = y1; y < y2; y++)
			if (!Driver.near(shot.getPixel(x, y), WHITE, 30))
				n++;
		return n;
	}

	@Test
	public void chooserScrollsWithinRangeOpensACardAndGoesBack() {
		Driver d = Driver.open(285, 605, -1, -1);
		assertEquals(ScreenType.CHOOSE_IMAGE, d.screen());
		DrawScreen chooser = d.current();
		// The list's y turns negative as it moves up; the bounds allow for travel beyond the
		// 100-pixel drag.
		d.drag(540, 1400, 540, 1300);
		assertTrue(chooser.carList.getY() < -90 && chooser.carList.getY() > -400);
		// Dragging down past the top pins the list at 0.
		d.drag(540, 600, 540, 1500);
		assertEquals(0, chooser.carList.getY(), 0.5);
		// Six long drags overshoot the end, and the list stops at minus its scroll offset.
		for (int i = 0; i < 6; i++)
			d.drag(540, 1600, 540, 200);
		assertEquals(-chooser.carList.getScrollOffset(), chooser.carList.getY(), 0.5);
		d.drag(540, 200, 540, 1600);
		d.waitMs(1500);
		d.tap(810, 480);
		assertEquals(ScreenType.DRAW, d.screen());
		// Back at (151, 86) steps up one level at a time: from DRAW to the chooser, then to the
		// menu.
		d.tap(151, 86);
		d.waitMs(300);
		assertEquals(ScreenType.CHOOSE_IMAGE, d.screen());
		d.tap(151, 86);
		d.waitMs(300);
		assertEquals(ScreenType.MENU, d.screen());
	}

	@Test
	public void freeDrawingPencilColoursAndEraser() {
		Driver d = Driver.open(285, 605, 270, 480);
		assertEquals(ScreenType.DRAW_FREE, d.screen());
		d.drag(200, 600, 800, 600);
		assertTrue(inPalette(d.pixel(500, 600)));
		// The third pencil picks paletteFull[1].
		d.tap(324, 1700);
		d.drag(200, 800, 800, 800);
		assertTrue(Driver.near(d.pixel(500, 800), ColorPalettes.paletteFull[1], 6));
		// The first item, at x 108, erases, so both strokes turn back to white.
		d.tap(108, 1700);
		d.drag(200, 800, 800, 800);
		d.drag(200, 600, 800, 600);
		assertTrue(Driver.near(d.pixel(500, 800), WHITE, 4));
		assertTrue(Driver.near(d.pixel(500, 600), WHITE, 4));
		// The eraser follows a new background colour.
		d.tap(410, 86);
		d.drag(200, 800, 800, 800);
		assertTrue(Driver.near(d.pixel(500, 800), 0xfffff064, 4));
	}

	@Test
	public void revealStrokeUncoversThePicture() {
		Driver d = Driver.open(285, 605, 810, 480);
		assertEquals(ScreenType.DRAW, d.screen());
		// Picture 0's body lies under y 795..1155, in paletteFull[5]; the white layer hides it.
		assertTrue(Driver.near(d.pixel(500, 1000), WHITE, 4));
		// Only the stroked band is uncovered; y 900 lies outside it and stays white.
		d.drag(200, 1000, 800, 1000);
		assertTrue(Driver.near(d.pixel(500, 1000), ColorPalettes.paletteFull[5], 10));
		assertTrue(Driver.near(d.pixel(500, 900), WHITE, 4));
	}

	@Test
	public void shapeFliesInRestsMovesAndIsBinned() {
		Driver d = Driver.open(285, 605, 270, 480);
		int red = ColorPalettes.paletteFull[6];
		// The shape starts away from its resting place and lands at (540, 933) within about a
		// second; dragging it moves it, and dropping it at (90, 270) removes it.
		d.flingShape(270, 202);
		d.waitMs(100);
		assertFalse(Driver.near(d.pixel(540, 933), red, 10));
		d.waitMs(1000);
		assertTrue(Driver.near(d.pixel(540, 933), red, 10));
		d.drag(540, 933, 300, 600);
		assertTrue(Driver.near(d.pixel(300, 600), red, 10));
		assertFalse(Driver.near(d.pixel(540, 933), red, 10));
		d.drag(300, 600, 90, 270);
		assertFalse(Driver.near(d.pixel(300, 600), red, 10));
		assertFalse(Driver.near(d.pixel(90, 270), red, 10));
		// A new background colour while a shape flies in takes that shape away too.
		d.flingShape(270, 202);
		d.waitMs(50);
		d.tap(410, 86);
		d.waitMs(1000);
		assertTrue(Driver.near(d.pixel(540, 933), 0xfffff064, 4));
	}

	@Test
	public void toggleOpensThePanelAndTheTypeButtonSwitchesToWiderBrushes() {
		Driver d = Driver.open(285, 605, 270, 480);
		d.drag(200, 600, 800, 600);
		// Column 500 is sampled over a 400-pixel span for each stroke; the brush type at x 810
		// must paint more than twice as many pixels as the pencil.
		int pencil = painted(d, 500, 400, 800);
		d.chooseToolType(810);
		d.drag(200, 1000, 800, 1000);
		int brush = painted(d, 500, 800, 1200);
		assertTrue(pencil > 20);
		assertTrue(brush > pencil * 2);
	}

	@Test
	public void shapesItemOpensAPageOfFourShapes() {
		Driver d = Driver.open(285, 605, 270, 480);
		d.chooseToolType(270);
		d.tap(540, 1470);
		d.waitMs(400);
		// Page 1 holds shapes 4..7.
		int[] x = {202, 427, 652, 877};
		for (int i = 0; i < 4; i++)
			assertTrue(Driver.near(d.pixel(x[i], 1247), ColorPalettes.paletteFull[((4 + i) * 3 + 6) % 35], 10));
	}
}
