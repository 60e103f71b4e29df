/*
 * A car picture tile that ignores direct touches and is triggered only through hitTest from
 * PaintCarList. A hit plays the click sound, stores the tile's picture number in
 * FieldScreen.pictureIndex and switches to the tile's target screen.
 */
package paintmode;

import android.view.MotionEvent;

import com.YovoGames.paintingcars.GameActivityY;

import talridex.FieldScreen;
import game.ui.PressableSprite;
import game.ui.SoundManager;
import game2.ScreenManager;

public class CarButton extends PressableSprite {
	private int index;
	private ScreenManager.ScreenType target;
	
	public CarButton(int index, ScreenManager.ScreenType target) {
		super("gfx/chooseimage/images/" + index + ".png");
		this.index = index;
		this.target = target;
	}
	
	/**
	 * A point lying exactly on an edge does not count. A hit calls onClick and returns true so
	 * that the caller can stop looping.
	 */
	public boolean hitTest(float x, float y) {
		if (x > getRenderX() && x < getRenderX() + width &&
				y > getRenderY() && y < getRenderY() + height) {
			onClick();
			return true;
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return false; //inoperative
	}

	@Override
	public void onClick() {
		SoundManager.play(SoundManager.clickSound);
		FieldScreen.pictureIndex = index;
		GameActivityY.getScreenManager().changeScreen(target);
	}
}
