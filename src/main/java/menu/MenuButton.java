/*
 * A pressable sprite that also plays the click sound whenever its press scaling runs.
 */
package menu;

import game.ui.PressableSprite;
import game.ui.SoundManager;

public abstract class MenuButton extends PressableSprite
{
    public MenuButton(String path)
    {
        super(path);
    }

    @Override
    protected void pressScale() {
        super.pressScale();
        SoundManager.play(SoundManager.clickSound);
    }
}
