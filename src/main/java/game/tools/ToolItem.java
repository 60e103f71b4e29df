/*
 * Items start at closedY in the CLOSED state. When update sees a moving state, it snaps the item
 * to openedY or closedY in a single frame and then sets the matching resting state. Releasing an
 * item always triggers onClick, which goes through the owner's ToolsMenuPanel. activate turns the
 * tool type and index into a drawing-view selection: index plus extraIndex 0 means eraser, 1 means
 * the multi variant, and 2 or more means a palette colour.
 */
package game.tools;

import game.tools.ToolsMenuPanel.ToolType;
import game.ui.PressableSprite;
import game.ui.ScreenUtils;
import game.ui.SoundManager;
import game2.GameScreen;
import picture.ColorPalettes;
import submenu.SubDownMenu;

/**
 * One item of a tool type. A click selects it through the panel and closes the panel; activate
 * applies its effect to the drawing view or the sub menu.
 */
public class ToolItem extends PressableSprite {
   /**
    * Resting Y positions in scaled units, filled in by applyLayout.
    */
   public float openedY;
   public float closedY;
   /**
    * Read by update to decide whether the item snaps to a new position this frame.
    */
   private ToolItem.ItemState state;
   private GameScreen owner;
   private int index;
   private ToolType toolType;
   /**
    * Zero except for FIREWORKS, where it is 1, so firework index 0 maps to the multi firework and
    * index 1 to the first palette colour.
    */
   private int extraIndex;

   public ToolItem(GameScreen owner, String url, ToolType toolType, int index) {
      super(url);
      this.owner = owner;
      this.toolType = toolType;
      this.index = index;
      this.applyLayout(toolType, index);
      // applyLayout must run first, since it sets closedY, which is used here as the start Y.
      this.setY(this.closedY);
      this.slideSpeed = ScreenUtils.scale(450.0F);
      this.applyScale();
      this.setState(ToolItem.ItemState.CLOSED);
      // The pivot is put at the horizontal centre so scaling happens around the middle of the
      // sprite.
      this.setPivotX(this.getSpriteWidth() / 2);
      if (toolType == ToolType.FIREWORKS) {
         this.extraIndex = 1;
      }

   }

   @Override
   protected void releaseScale() {
      if (this.toolType == ToolType.SHAPES) {
         super.releaseScale();
      }

      this.onClick();
   }

   public void activate() {
      int index;
      if (this.toolType == ToolType.SHAPES) {
         // SHAPES fills the sub menu with rows for this item's index and opens it, without
         // changing the drawing tool.
         this.owner.subDownMenu.updateRows(this.toolType, this.index);
         this.owner.subDownMenu.setState(SubDownMenu.MenuState.MOVING_FROM_CLOSE_TO_OPENED);
      } else if (this.toolType == ToolType.NEON_SHAPES) {
         this.owner.drawingView.selectNeonShape(this.index);
      } else {
         // Example for PENCILS: index 0 gives eraser, index 1 gives multi pencil, and index 3
         // gives rowIndex 1, which is paletteFull[7].
         index = this.index + this.extraIndex;
         if (index < 2) {
            if (index == 1) {
               switch(this.toolType) {
               case PENCILS:
                  this.owner.drawingView.selectMultiPencil();
                  break;
               case BRUSHES:
                  this.owner.drawingView.selectMultiBrush();
                  break;
               case TUBES:
                  this.owner.drawingView.selectMultiTube();
                  break;
               case LAZERS:
                  this.owner.drawingView.selectMultiLazer();
                  break;
               case FIREWORKS:
                  this.owner.drawingView.selectMultiFirework();
               }

               // A null subDownMenu is tolerated in this branch; only the drawing view changes.
               if (this.owner.subDownMenu == null) {
                  return;
               }

               this.owner.subDownMenu.setState(SubDownMenu.MenuState.MOVING_FROM_OPEN_TO_CLOSE);
            } else {
               // A negative combined index returns without any change.
               if (index != 0) {
                  return;
               }

               this.owner.drawingView.selectEraser();
               if (this.owner.subDownMenu == null) {
                  return;
               }

               this.owner.subDownMenu.setState(SubDownMenu.MenuState.MOVING_FROM_OPEN_TO_CLOSE);
            }
         } else {
            // palette positions used by the colour items of the other tools
            int[] rows = new int[]{1, 7, 14, 17, 22, 27, 30};
            // For PENCILS, BRUSHES and TUBES, rowIndex indexes rows, so it has to stay below 7;
            // lasers and fireworks index their palettes with it directly.
            int rowIndex = index - 2;
            int color;
            if (this.toolType == ToolType.LAZERS) {
               color = ColorPalettes.paletteBasic[rowIndex];
            } else if (this.toolType == ToolType.FIREWORKS) {
               color = ColorPalettes.paletteAlt[rowIndex];
            } else {
               color = ColorPalettes.paletteFull[rows[rowIndex]];
            }

            switch(this.toolType) {
            case PENCILS:
               this.owner.drawingView.selectPencil(color);
               break;
            case BRUSHES:
               this.owner.drawingView.selectBrush(color);
               break;
            case TUBES:
               this.owner.drawingView.selectTube(color);
               break;
            case LAZERS:
               this.owner.drawingView.selectLazer(color);
               break;
            case FIREWORKS:
               // Fireworks also get the raw item index, not just the colour.
               this.owner.drawingView.selectFirework(color, this.index);
            }

            // Lasers and fireworks stop here and leave subDownMenu untouched.
            if (this.toolType == ToolType.LAZERS || this.toolType == ToolType.FIREWORKS || this.toolType == ToolType.NEON_SHAPES) {
               return;
            }

            // Other tools open the sub menu with rows for the chosen colour row.
            this.owner.subDownMenu.updateRows(this.toolType, rowIndex);
            this.owner.subDownMenu.setState(SubDownMenu.MenuState.MOVING_FROM_CLOSE_TO_OPENED);
         }
      }

   }

   public ToolItem.ItemState getState() {
      return this.state;
   }

   /**
    * Sets the opened and closed Y positions. For most tools id 0 gets its own offsets and other
    * ids are drawn slightly smaller. SHAPES uses one value for both, so it never moves.
    */
   public void applyLayout(ToolType toolType, int id) {
      switch(toolType) {
      case PENCILS:
         this.openedY = ScreenUtils.scale(id == 0 ? 20.0F : -20.0F);
         this.closedY = ScreenUtils.scale(id == 0 ? 45.0F : 19.0F);
         if (id != 0) {
            float pencilScale = 0.92F;
            this.setScaleX(pencilScale);
            this.setScaleY(pencilScale);
         }
         break;
      case BRUSHES:
         this.openedY = ScreenUtils.scale(id == 0 ? 20.0F : -20.0F);
         this.closedY = ScreenUtils.scale(id == 0 ? 45.0F : 10.0F);
         if (id != 0) {
            float brushScale = 0.96F;
            this.setScaleX(brushScale);
            this.setScaleY(brushScale);
         }
         break;
      case TUBES:
         this.openedY = ScreenUtils.scale(id == 0 ? 20.0F : -20.0F);
         this.closedY = ScreenUtils.scale(id == 0 ? 45.0F : 20.0F);
         break;
      case LAZERS:
         this.openedY = ScreenUtils.scale(id == 0 ? 20.0F : -30.0F);
         this.closedY = ScreenUtils.scale(id == 0 ? 45.0F : 6.0F);
         if (id != 0) {
            float lazerScale = 0.93F;
            this.setScaleX(lazerScale);
            this.setScaleY(lazerScale);
         }
         break;
      case FIREWORKS:
         // FIREWORKS and NEON_SHAPES ignore id, so all their items share the same positions and
         // scale.
         this.openedY = ScreenUtils.scale(-13.0F);
         this.closedY = ScreenUtils.scale(20.0F);
         break;
      case NEON_SHAPES:
         this.openedY = ScreenUtils.scale(20.0F);
         this.closedY = ScreenUtils.scale(30.0F);
         break;
      case SHAPES:
         this.openedY = ScreenUtils.scale(26.0F);
         this.closedY = ScreenUtils.scale(26.0F);
      }

   }

   public void setState(ToolItem.ItemState state) {
      this.state = state;
   }

   public void applyScale() {
      ScreenUtils.randomFloat(3.0F, 3.7F);
   }

   @Override
   public void update(float delta) {
      super.update(delta);
      ToolItem.ItemState stateAfter = null;
      switch(this.state) {
      case MOVING_FROM_CLOSE_TO_OPENED:
         this.setPosY(this.openedY);
         stateAfter = ToolItem.ItemState.OPENED;
         break;
      case MOVING_FROM_OPEN_TO_CLOSE:
         this.setPosY(this.closedY);
         stateAfter = ToolItem.ItemState.CLOSED;
      }

      if (stateAfter != null) {
         this.setState(stateAfter);
      }

   }

   @Override
   public void onClick() {
      // Selection goes through the panel, which forwards it to its first panel; then the panel
      // starts sliding closed.
      this.owner.toolsMenuPanel.selectTool(this.toolType, this.index);
      this.owner.toolsMenuPanel.setState(ToolsMenuPanel.MenuState.MOVING_FROM_OPEN_TO_CLOSE);
   }

   @Override
   protected void pressScale() {
      // Only SHAPES gets the visual press scaling, but every type plays the click sound.
      if (this.toolType == ToolType.SHAPES) {
         super.pressScale();
      }

      SoundManager.play(SoundManager.clickSound);
   }

   public static enum ItemState {
      OPENED,
      CLOSED,
      MOVING_FROM_OPEN_TO_CLOSE,
      MOVING_FROM_CLOSE_TO_OPENED,
      IN_CLOSE_MOVING_UP,
      IN_CLOSE_MOVING_DOWN;
   }
}
