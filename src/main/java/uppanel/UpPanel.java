/*
 * Builds the top bar of a drawing screen and wires each button to the shared GameScreen. Done and
 * gallery sit at the same spot, and highlightTab decides which one shows. The back button closes
 * the menus and shows an interstitial; on a background thread it waits for the ad state, then
 * changes screen on the UI thread, with busy blocking repeat presses. Done saves the drawing as
 * the next numbered JPEG, and color buttons fill the background and rotate the roll.
 */
package uppanel;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Environment;

import com.YovoGames.paintingcars.GameActivityY;

import app.gallery.GalleryScreen;
import ads.AdsManager;
import game.tools.ToolsMenuPanel;
import game.ui.BaseSprite;
import game.ui.ImageSprite;
import game.ui.PlainGroup;
import game.ui.PressableSprite;
import game.ui.ScreenUtils;
import game.ui.SoundManager;
import game2.GameScreen;
import game2.ScreenManager;
import submenu.SubDownMenu;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Comparator;

/**
 * Top menu panel with back / cloud / color / done / gallery buttons.
 */
public class UpPanel extends PlainGroup {
    /**
     * Slots: 0 back, 1 cloud, 2 color roll (two or four buttons by screen type), 3 done, 4
     * gallery; highlightTab indexes slots 3 and 4 directly.
     */
    private PressableSprite[][] buttons = new PressableSprite[5][];
    private GameScreen game;
    /**
     * Set in onClick and cleared inside a runOnUiThread runnable posted from the wait thread,
     * hence volatile.
     */
    private volatile boolean busy = false;

    public UpPanel(GameScreen game, ScreenManager.ScreenType type) {
        this.game = game;
        addBackground();
        addBackButton(type);
        addCloudButton(type);
        addColorButtons(type);
        addDoneButton(type);
        addGalleryButton();
        // Runs after both done and gallery exist; it shows done and hides gallery, which shares
        // its position.
        highlightTab(3);
    }

    private void addBackground() {
        BaseSprite b = new ImageSprite("gfx/up_panel/back.png", false);
        addChild(b);
        b.setCenterX(ScreenUtils.screenWidth / 2);
    }

    private void addBackButton(final ScreenManager.ScreenType type) {
        PressableSprite b = new PressableSprite("gfx/up_panel/but_back.png") {
            public void onClick() {
                // Ignores presses until the posted screen change has run and cleared busy.
                if (busy) return;
                busy = true;

                // Each player is stopped, released and nulled so none is left playing or held
                // after leaving the screen.
                if (SoundManager.musicPlayers != null) {
                    for (int i = 0; i < SoundManager.musicPlayers.length; i++) {
                        if (SoundManager.musicPlayers[i] != null) {
                            SoundManager.musicPlayers[i].stop();
                            SoundManager.musicPlayers[i].release();
                            SoundManager.musicPlayers[i] = null;
                        }
                    }
                }

                if (game.subDownMenu != null) {
                    game.subDownMenu.setState(SubDownMenu.MenuState.MOVING_FROM_OPEN_TO_CLOSE);
                }
                if (game.toolsMenuPanel != null) {
                    game.toolsMenuPanel.setState(ToolsMenuPanel.MenuState.MOVING_FROM_OPEN_TO_CLOSE);
                }

                // The game state is set here, and the thread below waits for getGameState() to
                // equal AdsManager.visibleHeight before leaving the screen.
                AdsManager.setGameState(AdsManager.mode);
                GameActivityY.instance.showInterstitial();

                // Polling every 20 ms happens off the calling thread so the wait never blocks it;
                // a daemon thread does not keep the process alive, and an interrupt is only
                // printed while the loop carries on.
                Thread waitThread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        while (AdsManager.getGameState() != AdsManager.visibleHeight) {
                            try {
                                Thread.sleep(20);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }

                        GameActivityY.instance.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Drawing and paint screens return to CHOOSE_IMAGE, neon teaching
                                // to CHOOSE_NEON_IMAGE, lazer and fireworks to MENU; any other
                                // type stays put, but busy is still cleared.
                                switch (type) {
                                    case DRAW_FREE:
                                    case DRAW:
                                    case PAINT:
                                        GameActivityY.getScreenManager().changeScreen(ScreenManager.ScreenType.CHOOSE_IMAGE);
                                        break;
                                    case TEACH_DRAW_NEON:
                                        GameActivityY.getScreenManager().changeScreen(ScreenManager.ScreenType.CHOOSE_NEON_IMAGE);
                                        break;
                                    case LAZER:
                                    case FIRE_WORK:
                                        GameActivityY.getScreenManager().changeScreen(ScreenManager.ScreenType.MENU);
                                        break;
                                }

                                busy = false;
                            }
                        });
                    }
                });
                waitThread.setDaemon(true);
                waitThread.start();
            }

            protected void pressScale() {
                super.pressScale();
                SoundManager.play(SoundManager.clickSound);
            }
        };
        b.setCenter(ScreenUtils.scaleWidth(0.14f), ScreenUtils.scaleHeight(0.045f));
        addChild(b);
        buttons[0] = new PressableSprite[]{b};
    }

    private void addCloudButton(ScreenManager.ScreenType type) {
        PressableSprite b = new PressableSprite("gfx/up_panel/but_cloud.png") {
            public void onClick() {
                // Closes whichever menus exist, skipping null ones, then starts the cloud effect.
                if (game.subDownMenu != null) {
                    game.subDownMenu.setState(SubDownMenu.MenuState.MOVING_FROM_OPEN_TO_CLOSE);
                }
                if (game.toolsMenuPanel != null) {
                    game.toolsMenuPanel.setState(ToolsMenuPanel.MenuState.MOVING_FROM_OPEN_TO_CLOSE);
                }
                game.cloudEffect.start();
            }

            protected void pressScale() {
                super.pressScale();
                SoundManager.play(SoundManager.upSound);
            }
        };
        b.setCenter(ScreenUtils.scaleWidth(0.627f), ScreenUtils.scaleHeight(0.045f));
        addChild(b);
        buttons[1] = new PressableSprite[]{b};
    }

    private void addColorButtons(ScreenManager.ScreenType type) {
        int i;
        switch (type) {
            case LAZER:
            case FIRE_WORK:
                // Lazer and fireworks screens get four dark neon backgrounds.
                buttons[2] = new PressableSprite[]{
                        new ColorButton("gfx/up_panel/paint_roll/neon/but_black.png", Color.argb(0xff, 0x0f, 0x0f, 0x0f), 0),
                        new ColorButton("gfx/up_panel/paint_roll/neon/but_blue.png", Color.argb(0xff, 0x00, 0x00, 0x32), 1),
                        new ColorButton("gfx/up_panel/paint_roll/neon/but_green.png", Color.argb(0xff, 0x00, 0x1e, 0x00), 2),
                        new ColorButton("gfx/up_panel/paint_roll/neon/but_purple.png", Color.argb(0xff, 0x28, 0x00, 0x32), 3),
                };
                break;
            case TEACH_DRAW_NEON:
                // Neon teaching has two identical near-black buttons, both with index 0, so
                // clicking either shows the second.
                buttons[2] = new PressableSprite[]{
                        new ColorButton("gfx/up_panel/paint_roll/neon/but_black.png", Color.argb(0xff, 5, 5, 5), 0),
                        new ColorButton("gfx/up_panel/paint_roll/neon/but_black.png", Color.argb(0xff, 5, 5, 5), 0),
                };
                break;
            default:
                buttons[2] = new PressableSprite[]{
                        new ColorButton("gfx/up_panel/paint_roll/standart/but_blue.png", Color.argb(0xff, 80, 190, 255), 0),
                        new ColorButton("gfx/up_panel/paint_roll/standart/but_green.png", Color.argb(0xff, 30, 150, 30), 1),
                        new ColorButton("gfx/up_panel/paint_roll/standart/but_white.png", Color.argb(0xff, 255, 255, 255), 2),
                        new ColorButton("gfx/up_panel/paint_roll/standart/but_yellow.png", Color.argb(0xff, 255, 240, 100), 3),
                };
                break;
        }

        // All roll buttons share one centre and are stacked; selectColor keeps just one visible.
        PressableSprite[] roll = buttons[2];
        for (i = 0; i < roll.length; i++) {
            roll[i].setCenter(ScreenUtils.scaleWidth(0.38f), ScreenUtils.scaleHeight(0.045f));
            addChild(roll[i]);
        }

        // Initial pick: selectColor(1) shows index 2 (green neon); selectColor(2) shows index 3
        // (yellow) on the default roll and index 1 on the two-button neon roll, since 3 % 2 = 1.
        switch (type) {
            case LAZER:
            case FIRE_WORK:
                selectColor(1);
                break;
            default:
                selectColor(2);
                break;
        }
    }

    private void addDoneButton(ScreenManager.ScreenType type) {
        PressableSprite b = new PressableSprite("gfx/up_panel/but_done.png") {
            public void onClick() {
                // Swaps the done button for the gallery button at the same spot before saving.
                highlightTab(4);

                String p = Environment.getExternalStorageDirectory().getAbsolutePath() + "/MY_IMAGES";
                File folder = new File(p);

                // listFiles returns null when the folder is missing or unreadable, and numbering
                // then starts at 0.jpg.
                File[] files = folder.listFiles();

                //filter non numerical files
                if (files != null) {
                    int numInvalid = 0;
                    for (int i = 0; i < files.length; i++) {
                        try {
                            // Keeps only names whose part before .jpg parses as an int; e.g.
                            // cover.jpg and numbers above Integer.MAX_VALUE are nulled and
                            // counted.
                            Integer.valueOf(files[i].getName().split(".jpg")[0]);
                        } catch (NumberFormatException e) {
                            files[i] = null;
                            numInvalid++;
                        }
                    }

                    // Compacts the surviving entries into a right-sized array, keeping their
                    // order.
                    File[] tmp = new File[files.length - numInvalid];
                    int j = 0;
                    for (int i = 0; i < files.length; i++) {
                        if (files[i] != null) {
                            tmp[j] = files[i];
                            j++;
                        }
                    }
                    files = tmp;
                }

                //sort numerically
                if (files != null) {
                    // Numeric order puts 10.jpg after 9.jpg, where name order would not; every
                    // name parses here because the filter ran first.
                    Arrays.sort(files, new Comparator<File>() {
                        @Override
                        public int compare(File f1, File f2) {
                            return Integer.valueOf(f1.getName().split(".jpg")[0]).compareTo(Integer.valueOf(f2.getName().split(".jpg")[0]));
                        }
                    });
                }

                //next number after the highest existing file
                String fileName = "0.jpg";
                // The new name is the highest number plus one, so 0, 2 and 9 give 10.jpg and gaps
                // are never reused; an empty list keeps 0.jpg.
                if (files != null && files.length != 0) {
                    String[] pathSplits = files[files.length - 1].getAbsolutePath().split("/");
                    String name = pathSplits[pathSplits.length - 1].split(".jpg")[0];
                    int newFileNum = Integer.valueOf(name) + 1;
                    fileName = newFileNum + ".jpg";
                }

                String root = Environment.getExternalStorageDirectory().toString();
                File myDir = new File(root + "/MY_IMAGES");
                // Creates MY_IMAGES if absent; the save goes ahead whatever mkdirs returns.
                myDir.mkdirs();
                File file = new File(myDir, fileName);

                // The drawing as the drawing view shows it.
                Bitmap picture = Bitmap.createBitmap(game.drawingView.getWidth(), game.drawingView.getHeight(), Bitmap.Config.ARGB_8888);
                game.drawingView.draw(new Canvas(picture));
                // JPEG at quality 90; try-with-resources closes the stream, and a write failure is
                // only printed.
                try (FileOutputStream out = new FileOutputStream(file)) {
                    picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            protected void pressScale() {
                super.pressScale();
                SoundManager.play(SoundManager.cameraSound);
            }
        };
        b.setCenter(ScreenUtils.scaleWidth(0.87f), ScreenUtils.scaleHeight(0.046f));
        addChild(b);
        buttons[3] = new PressableSprite[]{b};
    }

    private void addGalleryButton() {
        PressableSprite b = new PressableSprite("gfx/up_panel/but_gallery.png") {
            public void onClick() {
                // Releases music like the back button, but changes screen at once with no ad wait
                // or busy guard.
                if (SoundManager.musicPlayers != null) {
                    for (int i = 0; i < SoundManager.musicPlayers.length; i++) {
                        if (SoundManager.musicPlayers[i] != null) {
                            SoundManager.musicPlayers[i].stop();
                            SoundManager.musicPlayers[i].release();
                            SoundManager.musicPlayers[i] = null;
                        }
                    }
                }
                GalleryScreen.page = -1;
                GameActivityY.getScreenManager().changeScreen(ScreenManager.ScreenType.GALLERY);
            }

            protected void pressScale() {
                super.pressScale();
                SoundManager.play(SoundManager.clickSound);
            }
        };
        b.setCenter(ScreenUtils.scaleWidth(0.87f), ScreenUtils.scaleHeight(0.046f));
        addChild(b);
        buttons[4] = new PressableSprite[]{b};
    }

    private void selectColor(int clicked) {
        PressableSprite[] roll = buttons[2];
        // Shows the button after the clicked one, wrapping round: on the four-button default roll,
        // clicking yellow (3) fills yellow and brings up blue (0), so the visible button is always
        // the next color to apply.
        int activeColor = (clicked + 1) % roll.length;
        for (int i = 0; i < roll.length; i++) {
            roll[i].setVisible(i == activeColor);
        }
    }

    public void highlightTab(int i) {
        // Only 3 and 4 change anything: 4 shows gallery over done, 3 shows done; other values are
        // ignored.
        if (i == 4) {
            buttons[4][0].setVisible(true);
            buttons[3][0].setVisible(false);
        } else if (i == 3) {
            buttons[4][0].setVisible(false);
            buttons[3][0].setVisible(true);
        }
    }

    class ColorButton extends PressableSprite {
        /**
         * ARGB value from Color.argb, handed to fillBackground.
         */
        private int color;
        /**
         * Position in the roll, passed to selectColor after a click.
         */
        private int colorIndex;

        public ColorButton(String imgFile, int color, int colorIndex) {
            super(imgFile);
            this.color = color;
            this.colorIndex = colorIndex;
        }

        public void onClick() {
            if (game.subDownMenu != null) {
                game.subDownMenu.setState(SubDownMenu.MenuState.MOVING_FROM_OPEN_TO_CLOSE);
            }
            if (game.toolsMenuPanel != null) {
                game.toolsMenuPanel.setState(ToolsMenuPanel.MenuState.MOVING_FROM_OPEN_TO_CLOSE);
            }
            // Closes any open menu, applies this button's color as the background, starts
            // game.starField and then advances the roll.
            game.drawingView.fillBackground(color);
            game.starField.start();
            selectColor(colorIndex);
        }

        protected void pressScale() {
            super.pressScale();
            SoundManager.play(SoundManager.upSound);
        }
    }
}
