package app.paint;

import com.YovoGames.paintingcars.GameActivityY;

import brush.BrushTool;
import game.tools.ToolsMenuPanel;
import game.ui.BaseSprite;
import game.ui.ImageSprite;
import game.ui.ScreenUtils;
import game2.GameScreen;
import game2.ScreenManager.ScreenType;
import starfield.StarField;
import submenu.SubDownMenu;
import uppanel.UpPanel;

/**
	 * Drawing screen: paint canvas, menus and tool panels, starting with the lazer tools
	 *
	 */
public class DrawScreen extends GameScreen {

	public DrawScreen() {
		buildScene();
	}
	
	private void buildScene(){
		// PaintCanvas uses shapeMenu and penSettings during touches, so they must be assigned
		// before input arrives.
		effectLayer = new PaintCanvas(this);
		addChild(effectLayer);
		starField = new StarField(this);
		addChild(starField);
		brushImage = new BrushTool(this);
		addChild(brushImage);
		penSettings = new UpPanel(this, ScreenType.LAZER);
		addChild(penSettings);
		drawLayer = new SubDownMenu(this, ScreenType.LAZER);
		addChild(drawLayer);
		shapeMenu = new ToolsMenuPanel(this, ScreenType.LAZER);
		addChild(shapeMenu);
		// Opens on the lazer tools, index 1.
		shapeMenu.selectTool(ToolsMenuPanel.ToolType.LAZERS, 1);
		
		BaseSprite shadow = new ImageSprite("gfx/admob_front.png", false);
		addChild(shadow);
		shadow.setCenterX(ScreenUtils.screenWidth/2);
		// Lifted by the ad height to sit above the ad area.
		shadow.setY(ScreenUtils.scaleHeight(0.945f)  - GameActivityY.getAdHeight());
	}

}
