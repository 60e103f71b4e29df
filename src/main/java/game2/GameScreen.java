/*
 * A full-screen animated sprite that keeps public references to panels, buttons, a star field and
 * the current drawing tool, along with six interaction flags set from outside; finishIfIdle stops
 * the animation once all of the flags are cleared.
 */
package game2;

import brush.BrushTool;
import game.tools.ToolsMenuPanel;
import game.ui.AnimatedSprite;
import game.ui.PressableSprite;
import game.ui.ScreenUtils;
import starfield.StarField;
import submenu.SubDownMenu;
import uppanel.UpPanel;

public class GameScreen extends AnimatedSprite
{
	// The screen counts as idle while none of these flags is set
	public boolean hasTouched;
	public boolean hasDragged;
	public boolean hasMovedShape;
	public boolean hasReleased;
	public boolean hasScrolled;
	public boolean hasDrawnStroke;

	public PressableSprite rightButton;
	public PressableSprite leftButton;
	public UpPanel upPanel;
	public StarField starField;
	public SubDownMenu subDownMenu;
	public ToolsMenuPanel toolsMenuPanel;
	public BrushTool cloudEffect;
	public Tool drawingView;




	public GameScreen() {
		super(ScreenUtils.screenWidth, ScreenUtils.screenHeight);
	}



	/**
	 * True only when all six flags are false, so a single set flag, such as hasScrolled, keeps the
	 * animation running.
	 */
	private boolean isIdle()
	{
		return (!hasTouched && !hasDragged 
				&& !hasReleased && !hasScrolled 
				&& !hasMovedShape
				&& !hasDrawnStroke);
	}
	public void finishIfIdle()
	{
		if (isIdle()) cancelAnimation();
	}


}
