/*
 * Switches the app between screens. changeScreen records the new type and resets the old screen
 * right away, then posts to the activity's handler a task that clears shared bitmaps and views and
 * builds the new screen. getCurrentScreen therefore returns null between a call and the moment the
 * posted task runs. The constructor starts at the preload screen.
 */
package game2;

import com.YovoGames.paintingcars.GameActivityY;

import app.gallery.GalleryScreen;
import app.imageview.ImageViewScreen;
import app.fireworks.FireworksScene;
import talridex.FieldScreen;
import selveza.PaintScreen;
import game.GameScene;
import game.ui.AnimatedSprite;
import menu.MenuScene;
import lorvaren.NeonScreen;
import paintmode.DrawScreen;
import preload.PreloadScreen;
import melsaro.MelsaRoScreen;

public class ScreenManager
{

// ================================= Values ===================================

	public enum ScreenType
	{
		/**
		 * Each value maps to one screen class in changeScreen; CHOOSE_IMAGE and LAZER use two
		 * different DrawScreen classes, and the second is written with its full package name.
		 */
		PRELOAD, MENU, GALLERY, IMAGE_IN_GALLERY, CHOOSE_IMAGE, DRAW_FREE, DRAW, PAINT, LAZER, FIRE_WORK, 
		CHOOSE_NEON_IMAGE, TEACH_DRAW_NEON
	}
	
	private ScreenType type;
	private AnimatedSprite currentScreen;
	
// ================================= Methods ==================================

	public ScreenManager()
	{
		showPreload();
	}

	public ScreenType getType() 
	{
		return type;
	}

	public AnimatedSprite getCurrentScreen() 
	{
		return currentScreen;
	}

	public void showPreload()
	{
		changeScreen(ScreenType.PRELOAD);
	}


	/**
	 * The type changes at once, so getType reports the requested screen before that screen exists;
	 * a second call before the task runs overwrites it.
	 */
	public void changeScreen(final ScreenType screenType)
	{
		type = screenType;

		if (currentScreen != null)
		{
			currentScreen.reset();
			currentScreen = null;
		}
		
		// The cache and the main frame are cleared inside the posted task just before
		// construction, so the new screen starts with an empty bitmap cache and no leftover views.
		GameActivityY.getHandler().post(new Runnable(){
			@Override
			public void run()
			{ 
				GameActivityY.getBitmapCache().clear();
				GameActivityY.getMainFrame().removeAllViews();
				switch (screenType)
				{
				case PRELOAD:
					currentScreen = new PreloadScreen();
					break;
				case MENU:
		        	currentScreen = new MenuScene();
					break;
				case GALLERY:
					GameActivityY.log("GALLERY");
		        	currentScreen = new GalleryScreen();
					break;
				case IMAGE_IN_GALLERY:
		        	currentScreen = new ImageViewScreen();
					break;
				case CHOOSE_IMAGE:
		        	currentScreen = new DrawScreen();
					break;
				case DRAW_FREE:
					GameActivityY.log("DRAW_FREE"); 
		        	currentScreen = new PaintScreen();
					break;
				case DRAW: 
					GameActivityY.log("DRAW"); 
				    currentScreen = new FieldScreen();
					break;
				case PAINT: 
					GameActivityY.log("PAINT"); 
		        	currentScreen = new GameScene();
					break;
				case LAZER: 
					GameActivityY.log("LAZER"); 
		        	currentScreen = new app.paint.DrawScreen();
					break;
				case FIRE_WORK: 
					GameActivityY.log("FIRE_WORK"); 
					currentScreen = new FireworksScene();
					break;	
				case CHOOSE_NEON_IMAGE: 
					GameActivityY.log("CHOOSE_NEON_IMAGE"); 
					currentScreen = new NeonScreen();
					break;	
				case TEACH_DRAW_NEON: 
					GameActivityY.log("TEACH_DRAW_NEON"); 
					currentScreen = new MelsaRoScreen();
					break;
				}
			}
		    
		});
	}

}
