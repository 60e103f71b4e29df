package game;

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

public class GameScene extends GameScreen
{

    public GameScene()
    {
        buildScene();
    }

    /**
     * Fields are assigned as the children are added. PaintView receives this scene and reaches
     * subDownMenu, toolsMenuPanel and upPanel through it. Only its touch handlers do so, because
     * those fields are still unset while its constructor runs.
     */
    private void buildScene()
    {
        addChild(drawingView = new PaintView(this));

        addChild(starField = new StarField(this));

        addChild(cloudEffect = new BrushTool(this));

        addChild(upPanel = new UpPanel(this,ScreenManager.ScreenType.PAINT));

        addChild(subDownMenu = new SubDownMenu(this,ScreenManager.ScreenType.PAINT));

        addChild(toolsMenuPanel = new ToolsMenuPanel(this, ScreenManager.ScreenType.PAINT));

        toolsMenuPanel.selectTool(ToolsMenuPanel.ToolType.TUBES,1);

        BaseSprite adFront = new ImageSprite("gfx/admob_front.png",false);
        addChild(adFront);
        adFront.setCenterX(ScreenUtils.screenWidth/2);
        // Places the image so its top sits one ad height above 94.5% of the screen height.
        adFront.setY(ScreenUtils.scaleHeight(0.945f) - GameActivityY.getAdHeight());
    }

}
