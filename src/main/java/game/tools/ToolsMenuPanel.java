/*
 * Sliding panel that holds the ToolsMenu and the ToolOptionsMenu. It rests at closedY, and a
 * moving state set through setState makes update slide it toward openedY or closedY at slideSpeed
 * per second until the bound is reached. setState also keeps the game's hasReleased flag and loop
 * in step with the motion, and shows or hides the options row. Tool selections from ToolButton and
 * ToolItem are passed on to the first panel.
 */
package game.tools;

import com.YovoGames.paintingcars.GameActivityY;

import game.ui.PlainGroup;
import game.ui.ScreenUtils;
import game2.GameScreen;
import game2.ScreenManager;

public class ToolsMenuPanel extends PlainGroup {
   private GameScreen game;
   private final float openedY;
   private final float closedY;
   private MenuState state;
   private ToolsMenu firstPanel;
   private ToolOptionsMenu optionsMenu;

   public ToolsMenuPanel(GameScreen game, ScreenManager.ScreenType screenType) {
      this.state = ToolsMenuPanel.MenuState.CLOSED;
      this.game = game;
      // The start Y is a fraction of the scaled screen height minus the ad banner height, so the
      // closed panel sits above the ad.
      this.setPosY(ScreenUtils.scaleHeight(1.115F) - GameActivityY.getAdHeight());
      this.slideSpeed = ScreenUtils.scale(1300.0F);
      // Both bounds are read from getY, so they must be computed after setPosY. openedY lies 143
      // scaled units above closedY.
      this.openedY = this.getY() + ScreenUtils.scale(-143.0F);
      this.closedY = this.getY();
      this.addFirstPanel(game, screenType);
      this.addOptionsMenu(screenType);
   }

   private void addFirstPanel(GameScreen game, ScreenManager.ScreenType screenType) {
      this.firstPanel = new ToolsMenu(game, screenType);
      // Children are placed at negative offsets relative to the panel, so they move with it.
      this.firstPanel.setPosY(ScreenUtils.scaleHeight(-0.238F));
      this.addChild(this.firstPanel);
   }

   private void addOptionsMenu(ScreenManager.ScreenType screenType) {
      this.optionsMenu = new ToolOptionsMenu(screenType, this);
      this.optionsMenu.setPosY(ScreenUtils.scaleHeight(-0.113F));
      this.addChild(this.optionsMenu);
   }

   public ToolsMenuPanel.MenuState getState() {
      return this.state;
   }

   /**
    * The two resting states clear hasReleased and call finishIfIdle, and the two moving states set
    * it and call restartIfStopped. The options row becomes visible as soon as opening starts and
    * is hidden only once the panel is fully closed, so it stays visible while the panel slides
    * down.
    */
   public void setState(ToolsMenuPanel.MenuState state) {
      this.state = state;
      if (state == ToolsMenuPanel.MenuState.CLOSED || state == ToolsMenuPanel.MenuState.OPENED) {
         this.game.hasReleased = false;
         this.game.finishIfIdle();
         if (state == ToolsMenuPanel.MenuState.CLOSED) {
            this.optionsMenu.setVisible(false);
         }
      } else {
         if (state == ToolsMenuPanel.MenuState.MOVING_FROM_CLOSE_TO_OPENED) {
            this.optionsMenu.setVisible(true);
         }

         this.game.hasReleased = true;
         this.game.restartIfStopped();
      }

   }

   @Override
   public void update(float delta) {
      super.update(delta);
      ToolsMenuPanel.MenuState stateAfter = null;
      switch(this.state) {
      case MOVING_FROM_CLOSE_TO_OPENED:
         // Opening moves in negative Y at slideSpeed times delta per frame. A true result from
         // moveYBounded ends the move.
         if (this.moveYBounded(this.openedY, -this.slideSpeed * delta)) {
            stateAfter = ToolsMenuPanel.MenuState.OPENED;
         }
         break;
      case MOVING_FROM_OPEN_TO_CLOSE:
         // Closing moves in positive Y until closedY is reached.
         if (this.moveYBounded(this.closedY, this.slideSpeed * delta)) {
            stateAfter = ToolsMenuPanel.MenuState.CLOSED;
         }
      }

      if (stateAfter != null) {
         this.setState(stateAfter);
      }

   }

   /**
    * Both ToolButton and ToolItem select through this method; the panel itself keeps no selection.
    */
   public void selectTool(ToolsMenuPanel.ToolType toolType, int index) {
      this.firstPanel.selectTool(toolType, index);
   }

   /**
    * This declaration order sets the left-to-right order of buttons in ToolOptionsMenu, because
    * its EnumMap iterates in this order.
    */
   public static enum ToolType {
      TUBES,
      SHAPES,
      PENCILS,
      BRUSHES,
      LAZERS,
      FIREWORKS,
      NEON_SHAPES;
   }

   public static enum MenuState {
      OPENED,
      CLOSED,
      MOVING_FROM_OPEN_TO_CLOSE,
      MOVING_FROM_CLOSE_TO_OPENED;
   }
}
