/*
 * Builds the car picture selection screen for two modes, draw and paint. The list of cars depends
 * on the static mode, which must be set before construction. Children are added in a fixed order:
 * the drag scroller, the car list, the top panel, a back button to MENU and a bottom image above
 * the ad area.
 */
package paintmode;

import com.YovoGames.paintingcars.GameActivityY;

import game.ui.AnimatedSprite;
import game.ui.BaseSprite;
import game.ui.ImageSprite;
import game.ui.ScreenUtils;
import game2.ScreenManager;
import menu.MenuButton;

public class DrawScreen extends AnimatedSprite {
	public enum Mode {
		DRAW_DRAWFREE, PAINT
	}
	/**
	 * PaintCarList reads this in its constructor. If it is still null, neither creation branch
	 * runs and no cars array is built.
	 */
	public static Mode mode;
	public PaintCarList carList;
	
	public DrawScreen() {
		super(ScreenUtils.screenWidth, ScreenUtils.screenHeight);
		buildUi();
		startAnimation();
	}

	private void buildUi() {
		BaseSprite sprite;
		
		// The scroller holds this screen and reaches carList only during touch and update
		// handling, which happens after buildUi has assigned it.
		sprite = new DragScroller("gfx/chooseimage/back.png", this);
		addChild(sprite);
		sprite.setCenter(ScreenUtils.screenWidth / 2, ScreenUtils.screenHeight / 2);
		
		carList = new PaintCarList();
		addChild(carList);
		
		sprite = new ImageSprite("gfx/chooseimage/top_panel.png", false);
		addChild(sprite);
		sprite.setY(0);
		sprite.setCenterX(ScreenUtils.screenWidth / 2);
		
		sprite = new MenuButton("gfx/up_panel/but_back.png") {
			@Override
			public void onClick() {
				GameActivityY.getScreenManager().changeScreen(ScreenManager.ScreenType.MENU);
			}
		};
		addChild(sprite);
		sprite.setCenter(ScreenUtils.scaleWidth(0.14f), ScreenUtils.scaleHeight(0.045f));
		
		sprite = new ImageSprite("gfx/admob_front.png", false);
		addChild(sprite);
		// The top edge is placed at 94.5% of the screen height, raised by the ad height the
		// activity reports.
		sprite.setY(ScreenUtils.scaleHeight(0.945f) - GameActivityY.getAdHeight());
		sprite.setCenterX(ScreenUtils.screenWidth / 2);
	}
}
