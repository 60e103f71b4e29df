/*
 * Creates the car picture buttons that match DrawScreen.mode, lays them out two per row, and
 * records how far the list can scroll. DragScroller uses that limit and forwards taps to
 * selectCarAt. PAINT mode makes 20 buttons for pictures 0 to 19, all opening PAINT. Draw mode puts
 * picture 20, opening DRAW_FREE, in front of pictures 0 to 19, which open DRAW.
 */
package paintmode;

import game.ui.PlainGroup;
import game.ui.ScreenUtils;
import game2.ScreenManager;

public class PaintCarList extends PlainGroup {
	private CarButton[] cars;
	private float scrollOffset;
	
	public PaintCarList() {
		if (DrawScreen.mode == DrawScreen.Mode.DRAW_DRAWFREE) {
			createDrawCars();
		} else if (DrawScreen.mode == DrawScreen.Mode.PAINT) {
			createPaintCars();
		}
		layoutCars();
	}
	
	private void createPaintCars() {
		cars = new CarButton[20];
		for (int i = 0; i < cars.length; ++i) {
			CarButton b = new CarButton(i, ScreenManager.ScreenType.PAINT);
			addChild(b);
			cars[i] = b;
		}
	}
	
	private void layoutCars() {
		float leftX = ScreenUtils.screenWidth / 2 - ScreenUtils.scale(180);
		float rightX = ScreenUtils.screenWidth / 2 + ScreenUtils.scale(180);
		float height = 0;
		// Even indices open a new row a quarter step lower on the left, and odd ones fill the
		// right side of that row. So 20 cars use 10 rows and 21 cars use 11 rows.
		for (int i = 0; i < cars.length; ++i) {
			float carCenterX;
			if ((i % 2) == 0) {
				height += 0.25f;
				scrollOffset += ScreenUtils.screenHeight * 0.25f;
				carCenterX = leftX;
			} else {
				carCenterX = rightX;
			}
			cars[i].setCenter(carCenterX, ScreenUtils.scaleHeight(height));
		}
		// The limit is the total row height minus 0.7 screen heights, with no lower bound. That
		// gives 10 × 0.25 − 0.7 = 1.8 screen heights in PAINT mode and 2.05 in draw mode.
		scrollOffset -= ScreenUtils.screenHeight * 0.7f;
	}
	
	private void createDrawCars() {
		cars = new CarButton[21];
		for (int i = 0; i < cars.length; ++i) {
			CarButton b;
			if (i == 0) {
				b = new CarButton(20, ScreenManager.ScreenType.DRAW_FREE);
			} else {
				b = new CarButton((i - 1), ScreenManager.ScreenType.DRAW);
			}
			addChild(b);
			cars[i] = b;
		}
	}
	
	public float getScrollOffset() {
		return scrollOffset;
	}
	
	/**
	 * Only the first button that contains the point fires; the loop ends there.
	 */
	public void selectCarAt(float x, float y) {
		for (CarButton car : cars) {
			if (car.hitTest(x, y)) {
				break;
			}
		}
	}
}
