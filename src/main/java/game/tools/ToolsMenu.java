/*
 * Builds hidden rows of ToolItem sprites keyed by ToolType in an EnumMap, choosing types and
 * counts from the screen type, then adds a toggle that opens or closes the owner's ToolsMenuPanel.
 * selectTool later shows a single row, sets each item's movement state and calls restartIfStopped
 * so the movement is drawn. Screen types outside the switch get only the toggle; selectTool then
 * hides everything and activates nothing.
 */
package game.tools;

import game.tools.ToolsMenuPanel.ToolType;
import game.ui.PressableSprite;
import game.ui.PlainGroup;
import game.ui.ScreenUtils;
import game.ui.SoundManager;
import game2.GameScreen;
import game2.ScreenManager;

import java.util.EnumMap;

/**
 * The row of tool items of the panel: one row per tool type that the screen offers, of which
 * selectTool shows one. A toggle beside the row opens and closes the panel.
 */
public class ToolsMenu extends PlainGroup {
   private EnumMap<ToolType, ToolItem[]> items = new EnumMap<>(ToolType.class);
   private GameScreen owner;

   public ToolsMenu(GameScreen owner, ScreenManager.ScreenType screenType) {
      this.owner = owner;
      switch(screenType) {
      case DRAW:
      case DRAW_FREE:
         this.createItems(ToolType.PENCILS, 9);
         this.createItems(ToolType.BRUSHES, 9);
         this.createItems(ToolType.SHAPES, 3);
         break;
      case PAINT:
         this.createItems(ToolType.TUBES, 9);
         this.createItems(ToolType.SHAPES, 3);
         break;
      case LAZER:
         this.createItems(ToolType.LAZERS, 8);
         this.createItems(ToolType.NEON_SHAPES, 3);
         break;
      case TEACH_DRAW_NEON:
         this.createItems(ToolType.LAZERS, 8);
         break;
      case FIRE_WORK:
         this.createItems(ToolType.FIREWORKS, 7);
         break;
      default:
         break;
      }
      this.addToggle();
   }

   /**
    * Spaces the items evenly across the width, as ToolOptionsMenu spaces its buttons.
    */
   private void createItems(ToolType type, int count) {
      ToolItem[] row = new ToolItem[count];
      for(int i = 0; i < count; i++) {
         // The lower-cased type name is the folder and the index the file, e.g. item 4 of PENCILS
         // loads gfx/game/down_menu/pencils/4.png.
         row[i] = new ToolItem(this.owner, "gfx/game/down_menu/" + type.name().toLowerCase() + "/" + i + ".png", type, i);
         this.addChild(row[i]);
         // With a 1080-pixel screen and 9 items the gap is 1080 / 10 = 108, so centres fall at
         // 108, 216, ... 972; 8 items give gaps of 120.
         row[i].setCenterX(ScreenUtils.screenWidth / (count + 1) * (i + 1));
         row[i].setVisible(false);
      }
      // Each switch case creates a type at most once, so no row is replaced.
      this.items.put(type, row);
   }

   private void addToggle() {
      PressableSprite toggle = new PressableSprite("gfx/game/down_menu/but_tools.png") {
         @Override
         public void onClick() {
            ToolsMenuPanel panel = ToolsMenu.this.owner.toolsMenuPanel;
            // Any state but CLOSED, including one still opening, starts a close, so a second tap
            // reverses the motion.
            panel.setState(panel.getState() == ToolsMenuPanel.MenuState.CLOSED
                  ? ToolsMenuPanel.MenuState.MOVING_FROM_CLOSE_TO_OPENED
                  : ToolsMenuPanel.MenuState.MOVING_FROM_OPEN_TO_CLOSE);
         }

         @Override
         protected void pressScale() {
            super.pressScale();
            // The sound is tied to the press feedback, not to onClick.
            SoundManager.play(SoundManager.clickSound);
         }
      };
      this.addChild(toggle);
      toggle.setPos(ScreenUtils.screenWidth - toggle.getSpriteWidth(), ScreenUtils.scale(-70));
   }

   /**
    * Shows the items of toolType only; the one at index rises and is activated, the others sink.
    * An index that no item has selects nothing.
    */
   public void selectTool(ToolType toolType, int index) {
      // Rows of other types are hidden but keep their states.
      for(ToolType type : this.items.keySet()) {
         ToolItem[] row = this.items.get(type);
         for(int i = 0; i < row.length; i++) {
            row[i].setVisible(type == toolType);
            if (type == toolType) {
               // E.g. index 2 in a 9-item row: item 2 opens and the other 8 close; index -1 closes
               // all 9.
               row[i].setState(i == index ? ToolItem.ItemState.MOVING_FROM_CLOSE_TO_OPENED : ToolItem.ItemState.MOVING_FROM_OPEN_TO_CLOSE);
            }
         }
      }

      ToolItem[] row = this.items.get(toolType);
      // Guards against a missing row and an out-of-range index, either of which would otherwise
      // throw.
      if (row != null && index >= 0 && index < row.length) {
         row[index].activate();
      }
      // The items move in the screen's next frame.
      this.owner.restartIfStopped();
   }
}
