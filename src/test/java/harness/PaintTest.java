/*
 * Opens PAINT from menu button (795, 605) and card (810, 480). Tube items at y 1700 sit 108 apart
 * starting at x 108, so x 324 is the third tube and 432 the fourth.
 */
package harness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import game2.ScreenManager.ScreenType;
import picture.ColorPalettes;

/**
 * Tube painting on picture 1: the window lies under (540, 700), the body under (540, 900), and
 * (540, 300) is outside every region.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PaintTest {
	static final int[] FULL = ColorPalettes.paletteFull;

	@Test
	public void tapsFillRegionsWithThePicturesOwnColoursThenThePickedOne() {
		Driver d = Driver.open(795, 605, 810, 480);
		assertEquals(ScreenType.PAINT, d.screen());
		assertTrue(Driver.near(d.pixel(540, 900), 0xffffffff, 4));
		// Before any tube is picked, a region's first tap fills it with the picture's own colour:
		// FULL[12] for the body, FULL[22] for the window, FULL[24] outside.
		d.tap(540, 900);
		assertTrue(Driver.near(d.pixel(540, 900), FULL[12], 6));
		d.tap(540, 700);
		assertTrue(Driver.near(d.pixel(540, 700), FULL[22], 6));
		d.tap(540, 300);
		assertTrue(Driver.near(d.pixel(540, 300), FULL[24], 6));
		// The fourth tube picks paletteFull[7].
		d.tap(432, 1700);
		d.tap(540, 900);
		assertTrue(Driver.near(d.pixel(540, 900), FULL[7], 6));
		// A picked tube overrides the outside too, while regions not tapped again keep their
		// earlier fill.
		d.tap(540, 300);
		assertTrue(Driver.near(d.pixel(540, 300), FULL[7], 6));
		assertTrue(Driver.near(d.pixel(540, 700), FULL[22], 6));
	}

	@Test
	public void colourItemOpensFiveShadesAndAShadeFills() {
		Driver d = Driver.open(795, 605, 810, 480);
		// The third tube opens the shades of its row: paletteFull[0..4].
		d.tap(324, 1700);
		d.waitMs(400);
		// The shade buttons are 189 pixels apart; the fourth, at 748, holds FULL[3].
		int[] x = {181, 370, 559, 748, 937};
		for (int i = 0; i < 5; i++)
			assertTrue(Driver.near(d.pixel(x[i], 1247), FULL[i], 6));
		d.tap(748, 1247);
		d.waitMs(400);
		d.tap(540, 900);
		assertTrue(Driver.near(d.pixel(540, 900), FULL[3], 6));
	}

	@Test
	public void aShapeFlyingInWhileAnotherIsTouchedStillLands() {
		Driver d = Driver.open(795, 605, 810, 480);
		// Here the type button at x 720 picks shapes; shape 0 rests at (540, 933), and shape 1,
		// tapped at (427, 1247), is expected in FULL[9].
		d.flingShape(720, 202);
		d.waitMs(1000);
		d.tap(270, 1700);
		d.waitMs(400);
		d.tap(427, 1247);
		d.waitMs(50);
		// The first shape is touched while the second flies in; the second still lands on top.
		d.drag(540, 933, 300, 600);
		d.waitMs(1000);
		assertTrue(Driver.near(d.pixel(540, 933), FULL[9], 10));
	}

	@Test
	public void eraserItemPaintsTheBackgroundColour() {
		Driver d = Driver.open(795, 605, 810, 480);
		d.tap(540, 900);
		// The first tube erases a filled region back to the white background.
		d.tap(108, 1700);
		d.tap(540, 900);
		assertTrue(Driver.near(d.pixel(540, 900), 0xffffffff, 4));
	}
}
