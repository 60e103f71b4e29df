/*
 * Builds seven neon car buttons in a two-column grid and works out how far the list may scroll up.
 * The drag scroller reads that limit through getScrollOffset and forwards taps to selectCarAt. The
 * first button shows image 6 and opens LAZER; the others show images 0 to 5 and open
 * TEACH_DRAW_NEON.
 */
package lorvaren;

import game.ui.PlainGroup;
import game.ui.ScreenUtils;
import game2.ScreenManager;

public class NeonCarList extends PlainGroup {
	private NeonCarButton[] cars; 
	private float scrollOffset;
	
	public NeonCarList() {
		createNeonCars();
		layoutCars();
	}
	
	private void layoutCars() {
		float leftX = ScreenUtils.screenWidth / 2 - ScreenUtils.scale(180);
		float rightX = ScreenUtils.screenWidth / 2 + ScreenUtils.scale(180);
		float height = 0;
		for (int i = 0; i < cars.length; ++i) {
			float carCenterX;
			// Each even index starts a new row a quarter step lower in the left column, and the
			// odd index after it shares that row on the right. Seven cars give rows at 0.25, 0.5,
			// 0.75 and 1.0 in scaleHeight units.
			if ((i % 2) == 0) {
				height += 0.25f;
				scrollOffset += ScreenUtils.screenHeight * 0.25f;
				carCenterX = leftX;
			} else {
				carCenterX = rightX;
			}
			cars[i].setCenter(carCenterX, ScreenUtils.scaleHeight(height));
		}
		// The limit is the total row height minus 0.6 screen heights, with a floor of one
		// twentieth of the screen. For seven cars: 4 × 0.25 − 0.6 = 0.4 screen heights.
		scrollOffset -= ScreenUtils.screenHeight * 0.6f;
		if (scrollOffset < ScreenUtils.screenHeight / 20.0f) {
			scrollOffset = ScreenUtils.screenHeight / 20.0f;
		}
	}
	
	private void createNeonCars() {
		cars = new NeonCarButton[7];
		for (int i = 0; i < cars.length; ++i) {
			NeonCarButton b;
			if (i == 0) {
				b = new NeonCarButton(6, ScreenManager.ScreenType.LAZER);
			} else {
				b = new NeonCarButton(i - 1, ScreenManager.ScreenType.TEACH_DRAW_NEON);
			}
			addChild(b);
			cars[i] = b;
		}
	}
	
	public float getScrollOffset() {
		return scrollOffset;
	}
	
	/**
	 * The loop stops at the first button that contains the point, so no more than one button fires
	 * per tap.
	 */
	public void selectCarAt(float x, float y) {
		for (NeonCarButton car : cars) {
			if (car.hitTest(x, y)) {
				break;
			}
		}
	}
}
