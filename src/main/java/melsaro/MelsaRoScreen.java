/*
 * Sets up the teach-to-draw screen in a single pass from the constructor. It adds the drawing view
 * first, then the star field, brush effect, top panel, bottom menu, tool menu, an ad image pinned
 * to the bottom edge, and the previous and ok buttons. Both buttons start hidden; RevealController
 * and MelsaRoView show or hide them as tiles are advanced, stepped back or finished.
 */
package melsaro;

import com.YovoGames.paintingcars.GameActivityY;

import brush.BrushTool;
import game.tools.ToolsMenuPanel;
import game.ui.BaseSprite;
import game.ui.ImageSprite;
import game.ui.PressableSprite;
import game.ui.ScreenUtils;
import game.ui.SoundManager;
import game2.GameScreen;
import game2.ScreenManager;
import starfield.StarField;
import submenu.SubDownMenu;
import uppanel.UpPanel;

/**
 * Screen for the teach-to-draw mode: the drawing view, the menus and the previous / ok buttons.
 */
public class MelsaRoScreen extends GameScreen {
    /**
     * Read when MelsaRoView builds its RevealController, so it must be set before this screen is
     * constructed.
     */
    public static int currentLevel = 1;

    public MelsaRoScreen() {
        buildUi();
    }

    private void buildUi() {
        // The view keeps this screen and later reads its leftButton, rightButton, upPanel and
        // toolsMenuPanel, which are assigned further down; the view's own constructor touches none
        // of them.
        addChild(drawingView = new MelsaRoView(this));
        addChild(starField = new StarField(this));

        addChild(cloudEffect = new BrushTool(this));
        addChild(upPanel = new UpPanel(this, ScreenManager.ScreenType.TEACH_DRAW_NEON));
        addChild(subDownMenu = new SubDownMenu(this, ScreenManager.ScreenType.TEACH_DRAW_NEON));
        addChild(toolsMenuPanel = new ToolsMenuPanel(this, ScreenManager.ScreenType.TEACH_DRAW_NEON));
        // Starts the screen with the laser tool preselected in the tool menu.
        toolsMenuPanel.selectTool(ToolsMenuPanel.ToolType.LAZERS, 1);

        BaseSprite ad = new ImageSprite("gfx/admob_front.png", false);
        addChild(ad);
        ad.setCenterX(ScreenUtils.screenWidth / 2);
        // Pins the ad image to the bottom edge, raised by the ad height that GameActivityY
        // reports.
        ad.setY(ScreenUtils.screenHeight - GameActivityY.getAdHeight());

        addChild(leftButton = new PressableSprite("gfx/teach_to_draw/but_prev_next/left.png") {
            @Override
            public void onClick() {
                SoundManager.play(SoundManager.clickSound);
                // Steps back one tile; RevealController.previousLayer moves the index and updates
                // both buttons.
                drawingView.previousTile();
            }
        });

        leftButton.setPosX(ScreenUtils.scaleWidth(0.03f));
        leftButton.setPosY(ScreenUtils.scaleHeight(0.131f));
        // Stays hidden until RevealController.nextLayer moves past the first tile.
        leftButton.setVisible(false);

        addChild(rightButton = new PressableSprite("gfx/teach_to_draw/but_prev_next/ok.png") {
            @Override
            public void onClick() {
                SoundManager.play(SoundManager.clickSound);
                // Bakes the completed field into the view's bitmap if every tile is done;
                // otherwise it only hides both buttons.
                drawingView.finishDrawing();
            }
        });

        // Right-aligned: screen width minus the sprite width minus a 3% margin, mirroring the left
        // button's 3% offset.
        rightButton.setPosX(ScreenUtils.screenWidth - rightButton.getSpriteWidth() - ScreenUtils.scaleWidth(0.03f));
        rightButton.setPosY(ScreenUtils.scaleHeight(0.13f));
        // Shown by RevealController.nextLayer once it steps past the last tile.
        rightButton.setVisible(false);
    }
}
