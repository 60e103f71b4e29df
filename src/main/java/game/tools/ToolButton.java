/*
 * Button in the tool options row; a click asks the owning ToolsMenuPanel to select its tool type,
 * and a press scales the sprite and plays the click sound.
 */
package game.tools;

import game.ui.PressableSprite;
import game.ui.SoundManager;

public class ToolButton extends PressableSprite {
   private ToolsMenuPanel menu;
   private ToolsMenuPanel.ToolType toolType;

   public ToolButton(ToolsMenuPanel menu, String url, ToolsMenuPanel.ToolType toolType) {
      super(url);
      this.menu = menu;
      this.toolType = toolType;
   }

   @Override
   public void onClick() {
      // NEON_SHAPES gives 0, SHAPES gives -1, and every other tool type gives 1.
      int subIndex;
      if (this.toolType == ToolsMenuPanel.ToolType.NEON_SHAPES) {
         subIndex = 0;
      } else if (this.toolType != ToolsMenuPanel.ToolType.SHAPES) {
         subIndex = 1;
      } else {
         subIndex = -1;
      }

      this.menu.selectTool(this.toolType, subIndex);
   }

   @Override
   protected void pressScale() {
      super.pressScale();
      SoundManager.play(SoundManager.clickSound);
   }
}
