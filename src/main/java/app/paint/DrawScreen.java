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
		// PaintCanvas uses toolsMenuPanel and upPanel during touches, so they must be assigned
		// before input arrives.
		drawingView = new PaintCanvas(this);
		addChild(drawingView);
		starField = new StarField(this);
		addChild(starField);
		cloudEffect = new BrushTool(this);
		addChild(cloudEffect);
		upPanel = new UpPanel(this, ScreenType.LAZER);
		addChild(upPanel);
		subDownMenu = new SubDownMenu(this, ScreenType.LAZER);
		addChild(subDownMenu);
		toolsMenuPanel = new ToolsMenuPanel(this, ScreenType.LAZER);
		addChild(toolsMenuPanel);
		// Opens on the lazer tools, index 1.
		toolsMenuPanel.selectTool(ToolsMenuPanel.ToolType.LAZERS, 1);
		
		BaseSprite shadow = new ImageSprite("gfx/admob_front.png", false);
		addChild(shadow);
		shadow.setCenterX(ScreenUtils.screenWidth/2);
		// Lifted by the ad height to sit above the ad area.
		shadow.setY(ScreenUtils.scaleHeight(0.945f)  - GameActivityY.getAdHeight());
	}

}
