package game.tools;

import game.tools.ToolsMenuPanel.ToolType;
import game.ui.BaseSprite;
import game.ui.ImageSprite;
import game.ui.PlainGroup;
import game.ui.ScreenUtils;
import game2.ScreenManager;

import java.util.EnumMap;
import java.util.Iterator;

/**
 * A row of tool buttons plus a back image. Which buttons appear depends on the screen type.
 */
public class ToolOptionsMenu extends PlainGroup {
   /**
    * EnumMap iterates in ToolType declaration order, not insertion order. On DRAW screens, SHAPES
    * is therefore laid out before PENCILS and BRUSHES.
    */
   private EnumMap<ToolType, ToolButton> toolButtons = new EnumMap<>(ToolType.class);

   public ToolOptionsMenu(ScreenManager.ScreenType screenType, ToolsMenuPanel menu) {
      this.addBackButton();
      this.createButtons(screenType, menu);
   }

   /**
    * Spaces buttons evenly: with n buttons, button i (counting from 1) is centred at
    * screenWidth/(n+1)*i. For example, width 1200 with 3 buttons gives 300, 600, 900.
    */
   private void layoutButtons() {
      int index = 0;

      BaseSprite button;
      // Each button is added as a child in the loop's update clause, after it has been positioned.
      for(Iterator<ToolButton> iterator = this.toolButtons.values().iterator(); iterator.hasNext(); this.addChild(button)) {
         button = (BaseSprite)iterator.next();
         ++index;
         button.setCenterX(ScreenUtils.screenWidth / (this.toolButtons.values().size() + 1) * index);
      }

   }

   private void addBackButton() {
      BaseSprite back = new ImageSprite("gfx/game/down_menu/choosetools_menu/back.png", false);
      this.addChild(back);
      back.setCenter(ScreenUtils.screenWidth / 2, ScreenUtils.scale(65.0F));
   }

   /**
    * Screen types not listed get no buttons, leaving only the back image.
    */
   private void createButtons(ScreenManager.ScreenType screenType, ToolsMenuPanel menu) {
      EnumMap<ToolType, ToolButton> buttons;
      ToolType type;
      ToolButton button;
      switch(screenType) {
      case DRAW:
      case DRAW_FREE:
         buttons = this.toolButtons;
         type = ToolType.PENCILS;
         button = new ToolButton(menu, "gfx/game/down_menu/choosetools_menu/but_pencil.png", type);
         buttons.put(type, button);
         buttons = this.toolButtons;
         type = ToolType.BRUSHES;
         button = new ToolButton(menu, "gfx/game/down_menu/choosetools_menu/but_brush.png", type);
         buttons.put(type, button);
         buttons = this.toolButtons;
         type = ToolType.SHAPES;
         button = new ToolButton(menu, "gfx/game/down_menu/choosetools_menu/but_shape.png", type);
         buttons.put(type, button);
         break;
      case PAINT:
         buttons = this.toolButtons;
         type = ToolType.TUBES;
         button = new ToolButton(menu, "gfx/game/down_menu/choosetools_menu/but_tube.png", type);
         buttons.put(type, button);
         buttons = this.toolButtons;
         type = ToolType.SHAPES;
         button = new ToolButton(menu, "gfx/game/down_menu/choosetools_menu/but_shape.png", type);
         buttons.put(type, button);
         break;
      case LAZER:
         buttons = this.toolButtons;
         type = ToolType.LAZERS;
         button = new ToolButton(menu, "gfx/game/down_menu/choosetools_menu/but_lazer.png", type);
         buttons.put(type, button);
         buttons = this.toolButtons;
         type = ToolType.NEON_SHAPES;
         button = new ToolButton(menu, "gfx/game/down_menu/choosetools_menu/but_neon_shapes.png", type);
         buttons.put(type, button);
         break;
      case FIRE_WORK:
         buttons = this.toolButtons;
         type = ToolType.FIREWORKS;
         button = new ToolButton(menu, "gfx/game/down_menu/choosetools_menu/but_firework.png", type);
         buttons.put(type, button);
         break;
      default:
         break;
      }

      // Must run after all puts, since every position depends on the final button count.
      this.layoutButtons();
   }
}
