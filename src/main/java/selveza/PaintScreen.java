package selveza;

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
 * Screen for the free-painting mode. It has the same children and ad placement as FieldScreen,
 * with a PaintView where FieldScreen uses TalriDexView.
 */
public class PaintScreen extends GameScreen {	
	
	public PaintScreen(){
		buildViews();
		requestLayout();
	}
	
	private void buildViews() {
		
		addChild(drawingView=new PaintView(this));
		addChild(starField=new StarField(this));
		addChild(cloudEffect=new BrushTool(this));
		addChild(upPanel=new UpPanel(this, ScreenManager.ScreenType.DRAW));
		addChild(subDownMenu=new SubDownMenu(this, ScreenManager.ScreenType.DRAW));
		addChild(toolsMenuPanel=new ToolsMenuPanel(this, ScreenManager.ScreenType.DRAW));
		toolsMenuPanel.selectTool(ToolsMenuPanel.ToolType.PENCILS, 1);
		
		
		
		
		// Top layer
		BaseSprite ad = new ImageSprite("gfx/admob_front.png", false);
		addChild(ad);
		ad.setCenterX(ScreenUtils.screenWidth/2);
		
		// Same ad anchoring as FieldScreen: 94.5% of the scaled height, raised by the ad height.
		ad.setY(ScreenUtils.scaleHeight(0.945f) - GameActivityY.getAdHeight());
		
	}
}
