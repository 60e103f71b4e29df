/*
 * Builds the fireworks screen by stacking its layers in order: the drawing view first, then the
 * star field, a brush tool, the top panel and the tools menu, and last a banner image. The tools
 * menu starts with the first fireworks tool selected.
 */
package app.fireworks;

import com.YovoGames.paintingcars.GameActivityY;

import brush.BrushTool;
import game.tools.ToolsMenuPanel;
import game.ui.BaseSprite;
import game.ui.ImageSprite;
import game.ui.ScreenUtils;
import game2.GameScreen;
import game2.ScreenManager;
import starfield.StarField;
import uppanel.UpPanel;

public class FireworksScene extends GameScreen {
	public FireworksScene() {
		initSprites();
	}

	private void initSprites() {
		drawingView = new FireworksView(this);
		addChild(drawingView);

		starField = new StarField(this);
		addChild(starField);

		cloudEffect = new BrushTool(this);
		addChild(cloudEffect);

		upPanel = new UpPanel(this, ScreenManager.ScreenType.FIRE_WORK);
		addChild(upPanel);

		toolsMenuPanel = new ToolsMenuPanel(this, ScreenManager.ScreenType.FIRE_WORK);
		addChild(toolsMenuPanel);
		toolsMenuPanel.selectTool(ToolsMenuPanel.ToolType.FIREWORKS, 0);
		
		BaseSprite b = new ImageSprite("gfx/admob_front.png", false);
		addChild(b);
		// The banner is centred horizontally, and its top sits at 94.5% of the screen height,
		// raised by the ad height.
		b.setCenterX(ScreenUtils.screenWidth / 2);
		b.setY(ScreenUtils.scaleHeight(0.945f) - GameActivityY.getAdHeight());
		
		hasDrawnStroke = true;
	}
}
