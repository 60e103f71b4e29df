/*
 * A neon car tile that ignores direct touches and is triggered only through hitTest from its list.
 * A hit plays the click sound, stores the tile's image number in MelsaRoScreen.currentLevel and
 * then switches to the target screen, so that screen can read the chosen level.
 */
package lorvaren;

import android.view.MotionEvent;

import com.YovoGames.paintingcars.GameActivityY;

import game.ui.PressableSprite;
import game.ui.SoundManager;
import game2.ScreenManager;
import melsaro.MelsaRoScreen;

public class NeonCarButton extends PressableSprite {
	private int index;
	private ScreenManager.ScreenType target;
	
	public NeonCarButton(int index, ScreenManager.ScreenType target) {
		super("gfx/chooseimage/images_neon/" + index + ".png");
		this.index = index;
		this.target = target;
	}
	
	/**
	 * The bounds are strict, so a point exactly on an edge misses. onClick runs before the method
	 * returns true, which lets the caller stop searching.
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
		MelsaRoScreen.currentLevel = index;
		GameActivityY.getScreenManager().changeScreen(target);
	}
}
