/*
 * Assembles the neon car selection screen from children added in a fixed order: the drag scroller,
 * the car list, a top panel, a back button to MENU and a bottom image placed above the ad. carList
 * is public so the scroller can move it and forward taps to it.
 */
package lorvaren;

import com.YovoGames.paintingcars.GameActivityY;

import game.ui.AnimatedSprite;
import game.ui.BaseSprite;
import game.ui.ImageSprite;
import game.ui.ScreenUtils;
import game2.ScreenManager;
import menu.MenuButton;

public class NeonScreen extends AnimatedSprite {
	public NeonCarList carList;
	
	public NeonScreen() {
		super(ScreenUtils.screenWidth, ScreenUtils.screenHeight);
		buildUi();
		startAnimation();
	}

	private void buildUi() {
		BaseSprite sprite;
		
		// The scroller receives this screen before carList exists. It only dereferences
		// owner.carList in its touch and update handling, which runs after buildUi has finished.
		sprite = new NeonDragScroller("gfx/chooseimage/back.png", this);
		addChild(sprite);
		sprite.setCenter(ScreenUtils.screenWidth / 2, ScreenUtils.screenHeight / 2);
		
		carList = new NeonCarList();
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
		// The back button is centered at 14% of the screen width and 4.5% of the screen height.
		sprite.setCenter(ScreenUtils.scaleWidth(0.14f), ScreenUtils.scaleHeight(0.045f));
		
		sprite = new ImageSprite("gfx/admob_front.png", false);
		addChild(sprite);
		// The image's top edge sits at 94.5% of the screen height minus the ad height reported by
		// the activity.
		sprite.setY(ScreenUtils.scaleHeight(0.945f) - GameActivityY.getAdHeight());
		sprite.setCenterX(ScreenUtils.screenWidth / 2);
	}
}
