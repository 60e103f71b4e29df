/*
 * Plays a short twinkle: start shows fifteen star sprites, and update re-scatters them at random
 * screen positions each time a 0.065-second timer expires, then hides the group when the frame
 * count runs out. The game's hasTouched flag stays raised for the whole run.
 */
package starfield;

import game.ui.ImageSprite;
import game.ui.ScreenUtils;
import game.ui.SpriteGroup;
import game2.GameScreen;

public class StarField extends SpriteGroup {
    private ImageSprite[] stars = new ImageSprite[15];
    private float timer;
    private int frame;
    private GameScreen game;

    public StarField(GameScreen game) {
        this.game = game;
        createStars();
        setVisible(false);
    }

    private void placeStars() {
        for (int i = 0; i < stars.length; i++) {
            stars[i].setCenter(
                    ScreenUtils.randomInt(ScreenUtils.screenWidth),
                    ScreenUtils.randomInt(ScreenUtils.screenHeight)
            );
        }
    }

    private void createStars() {
        for (int i = 0; i < stars.length; i++) {
            // Integer division gives three stars per image, e.g. star 7 uses 2.png.
            stars[i] = new ImageSprite("gfx/game/field_draw/stars/" + (i / 3) + ".png", false);
            addChild(stars[i]);
        }
    }

    @Override
    public void update(float delta) {
        timer -= delta;

        if (timer < 0) {
            // Starting at 15, expiries 1 to 14 re-place the stars and the fifteenth ends the
            // effect.
            frame--;
            if (frame > 0) {
                placeStars();
                timer = 0.065f;
            } else {
                setVisible(false);
                this.game.hasTouched = false;
                this.game.finishIfIdle();
            }
        }
    }

    public void start() {
        frame = 15;
        timer = 0.065f;
        setVisible(true);

        // Raised before restartIfStopped and cleared again in update once the frames run out.
        this.game.hasTouched = true;
        this.game.restartIfStopped();
    }
}
