/*
 * Shows one saved image at full resolution, with back, delete and share buttons. The image comes
 * from the static imagePath, which ThumbnailButton sets before switching here. Delete removes the
 * file and returns to the gallery, which lists the folder again so the image drops out. Share
 * hands a file Uri to the system chooser.
 */
package app.imageview;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.YovoGames.paintingcars.GameActivityY;

import game.ui.AnimatedSprite;
import game.ui.BaseSprite;
import game.ui.ImageSprite;
import game.ui.PressableSprite;
import game.ui.ScreenUtils;
import game.ui.SoundManager;

import game2.ScreenManager.ScreenType;

import java.io.File;

/**
 * Image viewer with sharing and delete buttons
 */
public class ImageViewScreen extends AnimatedSprite{
	
	/**
	 * Read during construction to load the image, and again at click time by the remove and share
	 * buttons.
	 */
	public static String imagePath;

	public ImageViewScreen() {
		super(ScreenUtils.screenWidth, ScreenUtils.screenHeight);
		buildUi();
	}
	
	private void buildUi(){
		BaseSprite back = new ImageSprite("gfx/chooseimage/back.png", false);
		addChild(back);
		back.setCenter(ScreenUtils.screenWidth/2, ScreenUtils.screenHeight/2);
		
		// The image is decoded at full size; its top edge is placed at 10.5% of the screen height.
		BaseSprite image = new ImageSprite(loadFullImage(imagePath));
		addChild(image);
		image.setCenterX(ScreenUtils.screenWidth/2);
		image.setPosY(ScreenUtils.scaleHeight(.105f));
		
		BaseSprite backButton = new PressableSprite("gfx/up_panel/but_back.png"){
			
			@Override
			public void onClick(){
				GameActivityY.getScreenManager().changeScreen(ScreenType.GALLERY);
			}

			@Override
			protected void pressScale(){
				super.pressScale();
				SoundManager.play(SoundManager.clickSound);
			}
		};
		backButton.setCenter(ScreenUtils.scaleWidth(0.14f), ScreenUtils.scaleHeight(0.05f));
		addChild(backButton);
		
		BaseSprite removeButton = new PressableSprite("gfx/image_in_gallery/but_remove.png"){
			
			@Override
			public void onClick(){
				// Whether or not the file existed, the screen returns to the gallery, which
				// re-reads the folder and steps the page back if that page is now past the end.
				File file = new File(imagePath);
				if(file.exists())
					file.delete();
				GameActivityY.getScreenManager().changeScreen(ScreenType.GALLERY);
			}

			@Override
			protected void pressScale(){
				super.pressScale();
				SoundManager.play(SoundManager.deleteSound);
			}
		};
		removeButton.setCenter(ScreenUtils.scaleWidth(0.5f), ScreenUtils.scaleHeight(0.05f));
		addChild(removeButton);
		
		BaseSprite shareButton = new PressableSprite("gfx/image_in_gallery/but_share.png"){

			@Override
			public void onClick(){
				Intent share = new Intent(Intent.ACTION_SEND);
				share.setType("image/*");
				File f = new File(imagePath);

				// If the file is gone, the click does nothing.
				if(f.exists()){
				    share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(f));
				    GameActivityY.instance.startActivity(Intent.createChooser(share, "Share Image!"));
				} 
			}
			
			@Override
			protected void pressScale(){
				super.pressScale();
				SoundManager.play(SoundManager.clickSound);
			}
		};
		shareButton.setCenter(ScreenUtils.scaleWidth(0.86f), ScreenUtils.scaleHeight(0.05f));
		addChild(shareButton);
		
		BaseSprite admob = new ImageSprite("gfx/admob_front.png", false);
		addChild(admob);
		admob.setCenterX(ScreenUtils.screenWidth/2);
		admob.setY(ScreenUtils.scaleHeight(0.945f) - GameActivityY.getAdHeight());
	}
	
	private Bitmap loadFullImage(String path){
		BitmapFactory.Options options = new BitmapFactory.Options();
		// inSampleSize 1 decodes every pixel, and inPreferQualityOverSpeed asks the decoder for
		// higher-quality output.
		options.inSampleSize = 1;
		options.inMutable = false;
		options.inPreferQualityOverSpeed = true;
		return BitmapFactory.decodeFile(path, options);
	}
}
