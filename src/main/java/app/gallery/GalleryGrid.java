package app.gallery;

import android.graphics.BitmapFactory;
import android.os.Environment;

import game.ui.PlainGroup;
import game.ui.ScreenUtils;

import java.io.File;
import java.util.Arrays;
import java.util.Comparator;

/*
 * Grid of all saved images on the screen
 * */
public class GalleryGrid extends PlainGroup{
	
	private ThumbnailButton[] thumbnails;
	private float scrollOffset;
	
	/**
	 * Images load first because loadImages builds the thumbnails array; it stays null when the
	 * folder cannot be listed, and then layout is skipped.
	 */
	public GalleryGrid() {
		loadImages();
		
		if(thumbnails != null)
			layoutThumbnails();
	}
	
	private void layoutThumbnails() {
		// Two columns, each 180 scaled units either side of the screen centre.
		float xPos1 = ScreenUtils.screenWidth/2 - ScreenUtils.scale(180);
		float xPos2 = ScreenUtils.screenWidth/2 + ScreenUtils.scale(180);
		float yPos = 0;
		// arrange images into 2 columns
		for(int i = 0; i < thumbnails.length; i++) {
			// Each even index starts a new row 0.3 screen heights lower, so the first row sits at
			// 0.3 and five thumbnails use rows 0.3, 0.6 and 0.9.
			if(i%2 == 0){
				yPos +=.3f;
				scrollOffset += ScreenUtils.screenHeight * .3f;
				thumbnails[i].setCenter(xPos1, ScreenUtils.scaleHeight(yPos));
			}
			else{// arrange 2nd column
				thumbnails[i].setCenter(xPos2, ScreenUtils.scaleHeight(yPos));
			}
			
		}
		
		// The scroll range is the total row height minus 0.6 screen heights, with a floor of 1/20
		// screen. For example, 10 thumbnails make 5 rows: 1.5h - 0.6h = 0.9h.
		scrollOffset -= ScreenUtils.screenHeight * 0.6f;
		
		if(scrollOffset < ScreenUtils.screenHeight/20f)
			scrollOffset = ScreenUtils.screenHeight/20f;
	}
	
	// load thumbnail images from disk
	private void loadImages() {
		String galleryPath = Environment.getExternalStorageDirectory().getAbsolutePath() +"/MY_IMAGES";
		File galleryDir = new File(galleryPath);	
		File[] pictures = galleryDir.listFiles();
		
		if(pictures != null){
			int numNull = 0;
			// find and skip invalid images
			for(int i = 0; i < pictures.length; i++){
				try{
					// The split pattern is a regex. Only names whose part before it parses as an
					// int are kept; anything else is nulled and counted.
					Integer.valueOf(pictures[i].getName().split(".jpg")[0]); // names that are not numbers are skipped
				}catch(NumberFormatException e){
					pictures[i] = null;
					numNull++;
					continue;
				}
				// so are files that do not decode as an image, such as empty ones
				BitmapFactory.Options bounds = new BitmapFactory.Options();
				bounds.inJustDecodeBounds = true;
				BitmapFactory.decodeFile(pictures[i].getPath(), bounds);
				if(bounds.outWidth <= 0){
					pictures[i] = null;
					numNull++;
				}
			}
			
			// create new array of valid images
			File[] pictures_tmp = new File[pictures.length - numNull];
			
			int pos = 0;
			for(int i = 0; i < pictures.length; i++){
				if(pictures[i] != null){
					pictures_tmp[pos] = pictures[i];
					pos++;
				}
			}
			
			// sort valid images
			Arrays.sort(pictures_tmp, new Comparator<File>(){
				@Override
				public int compare(File lhs, File rhs) {
					return Integer.valueOf(lhs.getName().split(".jpg")[0]).compareTo(Integer.valueOf(rhs.getName().split(".jpg")[0]));
				}
			});
			
			pictures = pictures_tmp;
			
			// calculate page
			if(GalleryScreen.page == -1)
				GalleryScreen.page = (pictures.length-1) / 10;
			else{
				// A page past the end, such as after deleting the only image on the last page,
				// steps back one.
				if(GalleryScreen.page > (pictures.length-1) / 10){// last page
					GalleryScreen.page--;
					if(GalleryScreen.page < 0)
						GalleryScreen.page = 0;
				}
			}
			
			// create thumbnails for current page
			thumbnails = new ThumbnailButton[(pictures.length > (GalleryScreen.page+1) * 10 ? (GalleryScreen.page+1) * 10 : pictures.length) - GalleryScreen.page * 10];
			
			for(int i = 0; i < thumbnails.length; i++){
				ThumbnailButton thumbnail = new ThumbnailButton(pictures[GalleryScreen.page*10+i].getAbsolutePath());
				addChild(thumbnail);
				thumbnails[i] = thumbnail;
			}
			
			// enable previous page if current page > 0
			GalleryScreen.hasPrevPage = GalleryScreen.page > 0;
			// enable next page if current page < (number of pages-1)
			GalleryScreen.hasNextPage = GalleryScreen.page < (pictures.length-1) / 10;
			
		}
		
	}
	
	public float getScrollOffset(){
		return scrollOffset;
	}
	
	/**
	 * Stops at the first thumbnail that accepts the tap.
	 */
	public void handleTap(float x, float y) {
		if(thumbnails != null)
			for(ThumbnailButton thumb : thumbnails)
				if(thumb != null)
					if(thumb.tryClick(x, y))
						break;
	}

}
