/*
 * Exercises the top panel and the saved-picture flow against the MY_IMAGES folder in external
 * storage. Tests seed files there, drive done, gallery and viewer with Driver taps, then check
 * files, screen types, pixels and the share intent. The panel row lies near y 86: back at 151,
 * colour roll at 410, cloud at 677 and done at 940, which turns into the gallery button after a
 * save. CHOOSER_BACK is the colour an empty gallery slot shows.
 */
package harness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import app.imageview.ImageViewScreen;
import game2.GameScreen;
import game2.ScreenManager.ScreenType;
import picture.ColorPalettes;

/** The up panel: colour roll, back, cloud, done; and the gallery and viewer on saved pictures. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PanelTest {
	static final int WHITE = 0xffffffff;
	static final int CHOOSER_BACK = 0xffe1d7fa;

	static File images() {
		// Saved pictures are named by number with a .jpg ending in this folder.
		return new File(Environment.getExternalStorageDirectory(), "MY_IMAGES");
	}

	@Test
	public void colourRollSetsTheBackgroundShowsStarsAndCycles() {
		Driver d = Driver.open(285, 605, 270, 480);
		GameScreen screen = d.current();
		// The first roll sets 0xfffff064 and shows the star field, and the button then shows
		// 0xff50beff; the stars hide again within 1.5 s.
		d.tap(410, 86);
		assertTrue(Driver.near(d.pixel(540, 900), 0xfffff064, 4));
		assertEquals(View.VISIBLE, screen.starField.getVisibility());
		assertTrue(Driver.near(d.pixel(410, 86), 0xff50beff, 8));
		d.waitMs(1500);
		assertEquals(View.INVISIBLE, screen.starField.getVisibility());
	}

	@Test
	public void backReturnsToTheMenuOrTheChooserAsTheModeSays() {
		// Back leads from LAZER to the menu, but from TEACH_DRAW_NEON to the neon chooser.
		Driver d = Driver.open(285, 1217, 270, 480);
		assertEquals(ScreenType.LAZER, d.screen());
		d.tap(151, 86);
		d.waitMs(300);
		assertEquals(ScreenType.MENU, d.screen());
		d.enter(285, 1217, 810, 480);
		assertEquals(ScreenType.TEACH_DRAW_NEON, d.screen());
		d.tap(151, 86);
		d.waitMs(300);
		assertEquals(ScreenType.CHOOSE_NEON_IMAGE, d.screen());
	}

	@Test
	public void cloudClearsTheDrawingAndTheAnimationStops() throws Exception {
		Driver d = Driver.open(285, 605, 270, 480);
		GameScreen screen = d.current();
		d.tap(324, 1700);
		d.drag(200, 800, 800, 800);
		assertFalse(Driver.near(d.pixel(500, 800), WHITE, 10));
		d.tap(677, 86);
		// BrushTool's sweep lasts (screen + cloud width) / (2 × screen width) seconds, under one
		// second while the cloud is narrower than the screen, so after 1000 ms it has cleared,
		// hidden itself and released hasDragged.
		d.waitMs(1000);
		assertTrue(Driver.near(d.pixel(500, 800), WHITE, 4));
		assertEquals(View.INVISIBLE, screen.cloudEffect.getVisibility());
		assertFalse(screen.hasDragged);
		assertFalse(Driver.animating(screen));
	}

	@Test
	public void doneSavesPicturesThatTheGalleryShowsOpensRemovesAndShares() {
		Driver d = Driver.open(285, 605, 270, 480);
		d.tap(324, 1700);
		d.drag(200, 800, 800, 800);
		// Done saves 0.jpg and gives its place to the gallery button until the drawing is touched
		// again.
		d.tap(940, 88);
		// A touch on the drawing brings done back.
		d.tap(100, 1300);
		d.tap(940, 88);
		File first = new File(images(), "0.jpg");
		File second = new File(images(), "1.jpg");
		assertTrue(first.exists() && second.exists());
		Bitmap saved = BitmapFactory.decodeFile(first.getPath());
		// The saved file leaves out the top 165 pixels, so screen row 800 is file row 635.
		assertTrue(Driver.near(saved.getPixel(500, 800 - 165), ColorPalettes.paletteFull[1], 12));
		assertTrue(Driver.near(saved.getPixel(500, 500 - 165), WHITE, 12));

		// The gallery button took done's place; it opens the last page.
		d.tap(940, 88);
		d.waitMs(300);
		assertEquals(ScreenType.GALLERY, d.screen());
		// The two saved pictures fill the first row's slots; (270, 1152) stays empty.
		assertFalse(Driver.near(d.pixel(270, 576), CHOOSER_BACK, 8));
		assertFalse(Driver.near(d.pixel(810, 576), CHOOSER_BACK, 8));
		assertTrue(Driver.near(d.pixel(270, 1152), CHOOSER_BACK, 8));

		d.tap(270, 576);
		d.waitMs(300);
		assertEquals(ScreenType.IMAGE_IN_GALLERY, d.screen());
		assertEquals(first.getPath(), ImageViewScreen.imagePath);
		// (540, 96) in the viewer deletes the file and returns to the gallery, where 1.jpg moves
		// into the first slot.
		d.tap(540, 96);
		d.waitMs(300);
		assertFalse(first.exists());
		assertEquals(ScreenType.GALLERY, d.screen());
		assertTrue(Driver.near(d.pixel(810, 576), CHOOSER_BACK, 8));

		d.tap(270, 576);
		d.waitMs(300);
		// (929, 96) shares through a chooser wrapping ACTION_SEND with the file's Uri.
		d.tap(929, 96);
		Intent chooser = shadowOf(d.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals(Uri.fromFile(second), send.getParcelableExtra(Intent.EXTRA_STREAM));
	}

	@Test
	public void doneNamesThePictureAfterTheHighestNumberedOne() throws Exception {
		// Numbering goes one past the highest, 10, giving 11.jpg; the gap at 3 and the file
		// without a number are ignored.
		images().mkdirs();
		for (String name : new String[] {"0.jpg", "2.jpg", "10.jpg", "notes.txt"})
			new File(images(), name).createNewFile();
		Driver d = Driver.open(285, 605, 270, 480);
		d.tap(940, 88);
		assertTrue(new File(images(), "11.jpg").exists());
		assertFalse(new File(images(), "3.jpg").exists());
	}

	@Test
	public void elevenPicturesMakeTwoPagesWithButtonsOnlyWhereAPageIs() throws Exception {
		images().mkdirs();
		Bitmap picture = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888);
		picture.eraseColor(0xff3060c0);
		for (int i = 0; i < 11; i++)
			try (FileOutputStream out = new FileOutputStream(new File(images(), i + ".jpg"))) {
				picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
			}
		// An empty file with a picture's name is no picture: the gallery leaves it out.
		new File(images(), "11.jpg").createNewFile();
		Driver d = Driver.startToMenu();
		// (540, 163) is the menu's gallery button; eleven pictures give a full first page and one
		// picture on the second.
		d.tap(540, 163);
		d.waitMs(300);
		int button = 0xff465aaa;
		// (365, 1634) is the previous-page button and (635, 1634) the next; the first page shows
		// only next.
		assertFalse(Driver.near(d.pixel(365, 1634), button, 8));
		assertTrue(Driver.near(d.pixel(635, 1634), button, 8));
		app.gallery.GalleryGrid grid = d.<app.gallery.GalleryScreen>current().gridView;
		d.drag(540, 1500, 540, 300);
		d.waitMs(1500);
		// The grid scrolls up more than 1000 pixels but never past its scroll offset.
		assertTrue(grid.getY() < -1000 && grid.getY() >= -grid.getScrollOffset());

		// Next, tapped at (675, 1674), opens the second page, which shows only previous.
		d.tap(675, 1674);
		d.waitMs(300);
		assertTrue(Driver.near(d.pixel(365, 1634), button, 8));
		assertFalse(Driver.near(d.pixel(635, 1634), button, 8));
		assertTrue(Driver.near(d.pixel(270, 576), 0xff3060c0, 20));
		assertTrue(Driver.near(d.pixel(810, 576), CHOOSER_BACK, 8));

		// Removing the only picture of the last page steps back to the first.
		d.tap(270, 576);
		d.waitMs(300);
		d.tap(540, 96);
		d.waitMs(300);
		// page is static, so it reads 0 here; with a single page left neither button shows.
		assertEquals(0, app.gallery.GalleryScreen.page);
		assertFalse(Driver.near(d.pixel(365, 1634), button, 8));
		assertFalse(Driver.near(d.pixel(635, 1634), button, 8));
	}
}
