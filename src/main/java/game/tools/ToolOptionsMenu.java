/*
 * Horizontal row of tool-type buttons shown inside ToolsMenuPanel, with a back image centred
 * behind them. The screen type decides which buttons exist. The constructor adds the back image
 * first, so it is the first child, and then creates the buttons and spaces them evenly across the
 * screen width. Each button keeps the panel and calls its selectTool when clicked.
 */
package game.tools;

import game.tools.ToolsMenuPanel.ToolType;
import game.ui.BaseSprite;
import game.ui.ImageSprite;
import game.ui.PlainGroup;
import game.ui.ScreenUtils;
import game2.ScreenManager;

import java.util.EnumMap;

public class ToolOptionsMenu extends PlainGroup {
   /**
    * EnumMap iterates in ToolType declaration order, not insertion order, so DRAW lays out SHAPES,
    * PENCILS, BRUSHES from left to right.
    */
   private EnumMap<ToolType, ToolButton> toolButtons = new EnumMap<>(ToolType.class);

   public ToolOptionsMenu(ScreenManager.ScreenType screenType, ToolsMenuPanel menu) {
      this.addBackButton();
      this.createButtons(screenType, menu);
   }

   private void layoutButtons() {
      int index = 0;

      // Each button is added as a child after it has been positioned.
      for(ToolButton button : this.toolButtons.values()) {
         ++index;
         // The width is split into size plus one gaps, and button k is centred at width divided by
         // that count, times k; for three buttons on a 1080 wide screen that gives 270, 540 and
         // 810.
         button.setCenterX(ScreenUtils.screenWidth / (this.toolButtons.values().size() + 1) * index);
         this.addChild(button);
      }

   }

   private void addBackButton() {
      BaseSprite back = new ImageSprite("gfx/game/down_menu/choosetools_menu/back.png", false);
      this.addChild(back);
      // Centred horizontally, at a scaled Y of 65 within the group.
      back.setCenter(ScreenUtils.screenWidth / 2, ScreenUtils.scale(65.0F));
   }

   private void createButtons(ScreenManager.ScreenType screenType, ToolsMenuPanel menu) {
      switch(screenType) {
      case DRAW:
      case DRAW_FREE:
         this.toolButtons.put(ToolType.PENCILS, new ToolButton(menu, "gfx/game/down_menu/choosetools_menu/but_pencil.png", ToolType.PENCILS));
         this.toolButtons.put(ToolType.BRUSHES, new ToolButton(menu, "gfx/game/down_menu/choosetools_menu/but_brush.png", ToolType.BRUSHES));
         this.toolButtons.put(ToolType.SHAPES, new ToolButton(menu, "gfx/game/down_menu/choosetools_menu/but_shape.png", ToolType.SHAPES));
         break;
      case PAINT:
         this.toolButtons.put(ToolType.TUBES, new ToolButton(menu, "gfx/game/down_menu/choosetools_menu/but_tube.png", ToolType.TUBES));
         this.toolButtons.put(ToolType.SHAPES, new ToolButton(menu, "gfx/game/down_menu/choosetools_menu/but_shape.png", ToolType.SHAPES));
         break;
      case LAZER:
         this.toolButtons.put(ToolType.LAZERS, new ToolButton(menu, "gfx/game/down_menu/choosetools_menu/but_lazer.png", ToolType.LAZERS));
         this.toolButtons.put(ToolType.NEON_SHAPES, new ToolButton(menu, "gfx/game/down_menu/choosetools_menu/but_neon_shapes.png", ToolType.NEON_SHAPES));
         break;
      case FIRE_WORK:
         this.toolButtons.put(ToolType.FIREWORKS, new ToolButton(menu, "gfx/game/down_menu/choosetools_menu/but_firework.png", ToolType.FIREWORKS));
         break;
      // Any other screen type gets no tool buttons, only the back image.
      default:
         break;
      }

      this.layoutButtons();
   }
}
