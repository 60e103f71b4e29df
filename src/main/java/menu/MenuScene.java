/*
 * Builds the main menu as a full-screen animated sprite with a background and buttons. Four mode
 * buttons switch screens through the screen manager, two of them after setting DrawScreen.mode.
 * The corner buttons exit, open the store page, open the gallery and start the purchase flow.
 * Sound state lives in SoundManager.soundEnabled: two toggle buttons share one spot, and
 * refreshSoundButtons shows the matching one and starts or pauses the background music, both at
 * build time and after each toggle. The no-ads button is hidden when the stored purchase flag is
 * set.
 */
package menu;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import com.YovoGames.paintingcars.GameActivityY;

import app.gallery.GalleryScreen;
import game.ui.AnimatedSprite;
import game.ui.BaseSprite;
import game.ui.ImageSprite;
import game.ui.PressableSprite;
import game.ui.ScreenUtils;
import game.ui.SoundManager;
import game2.ScreenManager;
import paintmode.DrawScreen;

public class MenuScene extends AnimatedSprite
{
    private MenuButton soundOnButton;
    private MenuButton soundOffButton;
    private MenuButton rateButton;
    private MenuButton noAdsButton;

    public MenuScene()
    {
        super(ScreenUtils.screenWidth, ScreenUtils.screenHeight);
        buildButtons();
        startAnimation();
    }

    private void buildButtons()
    {
        BaseSprite bKgnd = new ImageSprite("gfx/menu/back.png",false);
        addChild(bKgnd);
        bKgnd.setCenter(ScreenUtils.screenWidth/2,ScreenUtils.screenHeight/2);


        // Draw and Paint both open CHOOSE_IMAGE and differ only in the static DrawScreen.mode they
        // set first.
        BaseSprite btnDraw = new MenuButton("gfx/menu/but_draw.png") {
            @Override
            public void onClick() {
                DrawScreen.mode = DrawScreen.Mode.DRAW_DRAWFREE;
                GameActivityY.getScreenManager().changeScreen(ScreenManager.ScreenType.CHOOSE_IMAGE);
            }
        };
        addChild(btnDraw);
        // The four mode buttons form a 2 x 2 grid: columns 170 scaled units either side of the
        // centre, rows at 31.5% and about 63.5% of screen height.
        btnDraw.setCenter(ScreenUtils.screenWidth/2-ScreenUtils.scale(170), ScreenUtils.scaleHeight(0.315f));

        BaseSprite btnPaint = new MenuButton("gfx/menu/but_paint.png") {
            @Override
            public void onClick() {
                DrawScreen.mode = DrawScreen.Mode.PAINT;
                GameActivityY.getScreenManager().changeScreen(ScreenManager.ScreenType.CHOOSE_IMAGE);
            }
        };
        addChild(btnPaint);
        btnPaint.setCenter(ScreenUtils.screenWidth/2+ScreenUtils.scale(170), ScreenUtils.scaleHeight(0.315f));

        BaseSprite btnLazer = new MenuButton("gfx/menu/but_lazer.png") {
            @Override
            public void onClick() {
                GameActivityY.getScreenManager().changeScreen(ScreenManager.ScreenType.CHOOSE_NEON_IMAGE);
            }
        };
        addChild(btnLazer);
        btnLazer.setCenter(ScreenUtils.screenWidth/2-ScreenUtils.scale(170), ScreenUtils.scaleHeight(0.634f));

        BaseSprite btnFirework = new MenuButton("gfx/menu/but_firework.png") {
            @Override
            public void onClick() {
                GameActivityY.getScreenManager().changeScreen(ScreenManager.ScreenType.FIRE_WORK);
            }
        };
        addChild(btnFirework);
        btnFirework.setCenter(ScreenUtils.screenWidth/2+ScreenUtils.scale(170), ScreenUtils.scaleHeight(0.639f));

        // Built as a PressableSprite rather than a MenuButton, so pressing it plays no click
        // sound; System.exit ends the whole process.
        BaseSprite btnExit = new PressableSprite("gfx/menu/but_exit.png")
        {
            @Override
            public void onClick()
            {
                System.exit(0);
            }
        };
        addChild(btnExit);
        btnExit.setCenter(ScreenUtils.scale(50),ScreenUtils.scale(50));

        rateButton = new MenuButton("gfx/menu/but_rate.png") {
            @Override
            public void onClick()
            {
                // Each attempt calls startActivity only when resolveActivity finds a handler, and
                // the https store page is tried only if the market attempt throws.
                try
                {
                    Uri uri = Uri.parse("market://details?id=com.example.app");
                    Intent intent = new Intent(Intent.ACTION_VIEW,uri);
                    if (intent.resolveActivity(GameActivityY.instance.getPackageManager())!=null)
                        GameActivityY.instance.startActivity(intent);
                }
                catch (Exception e)
                {
                    Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.example.app");
                    Intent intent = new Intent(Intent.ACTION_VIEW,uri);
                    if (intent.resolveActivity(GameActivityY.instance.getPackageManager())!=null)
                        GameActivityY.instance.startActivity(intent);
                }
            }
        };
        addChild(rateButton);
        rateButton.setCenter(ScreenUtils.screenWidth/2-ScreenUtils.scale(100),ScreenUtils.scaleHeight(0.085f));

        // soundOffButton is the muted-state icon, so clicking it turns sound on. It shares its
        // position with soundOnButton, and refreshSoundButtons keeps just one of the two visible.
        soundOffButton = new MenuButton("gfx/menu/but_sound_off.png") {
            @Override
            public void onClick()
            {
                SoundManager.soundEnabled = true;
                refreshSoundButtons();
            }
        };
        addChild(soundOffButton);
        soundOffButton.setCenter(ScreenUtils.screenWidth/2+ScreenUtils.scale(100),ScreenUtils.scaleHeight(0.085f));

        soundOnButton = new MenuButton("gfx/menu/but_sound_on.png") {
            @Override
            public void onClick()
            {
                SoundManager.soundEnabled = false;
                refreshSoundButtons();
            }
        };
        addChild(soundOnButton);
        soundOnButton.setCenter(ScreenUtils.screenWidth/2+ScreenUtils.scale(100),ScreenUtils.scaleHeight(0.085f));


        MenuButton btnGallery = new MenuButton("gfx/menu/but_gallery.png") {
            @Override
            public void onClick() {
                // The gallery page is a static shared across visits, so it is reset before
                // switching.
                GalleryScreen.page = 0;
                GameActivityY.getScreenManager().changeScreen(ScreenManager.ScreenType.GALLERY);
            }
        };
        addChild(btnGallery);
        btnGallery.setCenter(ScreenUtils.scaleWidth(0.5f), ScreenUtils.scaleHeight(0.085f));

        noAdsButton = new MenuButton("gfx/menu/but_no_ads.png") {
            @Override
            public void onClick() {
                GameActivityY.instance.launchPurchaseFlow();
            }
        };
        addChild(noAdsButton);
        // Only the x centre is set; the vertical position stays at whatever the sprite starts
        // with.
        noAdsButton.setCenterX(ScreenUtils.screenWidth - ScreenUtils.scale(100));

        // The flag is read once while the menu is built and defaults to false, so the button shows
        // until a true value is stored under noads.
        SharedPreferences preferences = getContext().getSharedPreferences("default", Context.MODE_PRIVATE);
        boolean noAdsPurchased = preferences.getBoolean("noads",false);
        noAdsButton.setVisible(!noAdsPurchased);

        // Brings the sound buttons and background music in line with SoundManager.soundEnabled
        // before the menu first shows.
        refreshSoundButtons();
    }

    /**
     * isPlaying is checked so the music is only started or paused when its state differs from the
     * setting, and a null backMusic is left alone.
     */
    private void refreshSoundButtons()
    {
        if (SoundManager.soundEnabled)
        {
            soundOffButton.setVisible(false);
            soundOnButton.setVisible(true);
            if (SoundManager.backMusic != null && !SoundManager.backMusic.isPlaying())
                SoundManager.backMusic.start();
        }
        else
        {
            soundOffButton.setVisible(true);
            soundOnButton.setVisible(false);
            if (SoundManager.backMusic != null && SoundManager.backMusic.isPlaying())
                SoundManager.backMusic.pause();
        }
    }

    /**
     * Gives outside code access to the no-ads button that buildButtons creates and hides when the
     * purchase flag is set.
     */
    public MenuButton getNoAdsButton()
    {
        return noAdsButton;
    }
}
