package talridex;

import com.YovoGames.paintingcars.GameActivityY;

import brush.BrushTool;

import game.tools.ToolsMenuPanel;
import game.ui.BaseSprite;
import game.ui.ImageSprite;
import game.ui.ScreenUtils;
import game2.GameScreen;
import game2.ScreenManager;

import starfield.StarField;

import submenu.SubDownMenu;

import uppanel.UpPanel;

/**
 * Screen for the picture-reveal mode. It builds the same menus and ad as PaintScreen, with a
 * TalriDexView where PaintScreen uses a PaintView.
 */
public class FieldScreen extends GameScreen {

	public FieldScreen() {

		
		buildViews();
	}

	private void buildViews() {

		addChild(drawingView = new TalriDexView(this));
		addChild(starField = new StarField(this));
		addChild(cloudEffect = new BrushTool(this));
		addChild(upPanel = new UpPanel(this, ScreenManager.ScreenType.DRAW));
		addChild(subDownMenu = new SubDownMenu(this, ScreenManager.ScreenType.DRAW));
		addChild(toolsMenuPanel = new ToolsMenuPanel(this, ScreenManager.ScreenType.DRAW));
		toolsMenuPanel.selectTool(ToolsMenuPanel.ToolType.PENCILS, 1);

 

		// Top layer
		BaseSprite ad = new ImageSprite("gfx/admob_front.png", false);
		addChild(ad);
		ad.setCenterX(ScreenUtils.screenWidth / 2);

		// Places the front ad image at 94.5% of the scaled height, raised by the current ad
		// height.
		ad.setY(ScreenUtils.scaleHeight(0.945f) - GameActivityY.getAdHeight());

	}
	
	

	/**
	 * Picture set that TalriDexView.resetCanvases renders. It is read on every reset, so a new
	 * value only shows after the next reset.
	 */
	public static int pictureIndex = 1;

}
