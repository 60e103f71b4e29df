/*
 * Builds one page of the saved-image gallery: a scrolling background, the thumbnail grid, a top
 * panel, a back button, an ad strip, and a footer with previous and next page buttons. Page state
 * lives in static fields shared with GalleryGrid, whose constructor chooses the page and sets
 * hasNextPage and hasPrevPage. For that reason the grid must be built before the footer buttons
 * read those flags. Paging changes the static page and then asks the screen manager for the
 * gallery screen again.
 */
package app.gallery;

import com.YovoGames.paintingcars.GameActivityY;

import game.ui.AnimatedSprite;
import game.ui.BaseSprite;
import game.ui.ImageSprite;
import game.ui.PressableSprite;
import game.ui.ScreenUtils;
import game.ui.SoundManager;

import game2.ScreenManager.ScreenType;

import menu.MenuButton;

/*
 * Screen showing thumbnails of all saved images from "My images"
 * */
public class GalleryScreen extends AnimatedSprite{
	
	/**
	 * Current page index, with ten thumbnails per page, kept static so the value persists when the
	 * screen changes. GalleryGrid turns -1 into the last page, and moves the page back one step
	 * when it points past the last page.
	 */
	public static int page;
	/**
	 * GalleryScroller reads this on every drag and fling through its GalleryScreen reference, so
	 * it must be assigned before touch input arrives.
	 */
	public GalleryGrid gridView;
	/**
	 * Both page flags are written only by GalleryGrid.loadImages, and only when the image folder
	 * can be listed; otherwise they keep their earlier values.
	 */
	public static boolean hasNextPage;
	public static boolean hasPrevPage;

	public GalleryScreen() {
		super(ScreenUtils.screenWidth, ScreenUtils.screenHeight);
		buildUi();
		startAnimation();
	}
	
	private void buildUi(){
		// background, also handles scrolling of the grid
		BaseSprite back = new GalleryScroller("gfx/chooseimage/back.png", this);
		addChild(back);
		back.setCenter(ScreenUtils.screenWidth/2, ScreenUtils.screenHeight/2);
		
		// gallery grid
		gridView = new GalleryGrid();
		addChild(gridView);
		
		// top background
		ImageSprite topPanel = new ImageSprite("gfx/chooseimage/top_panel.png", false);
		addChild(topPanel);
		topPanel.setY(0);
		topPanel.setCenterX(ScreenUtils.screenWidth/2);
		
		// back button
		BaseSprite backButton = new MenuButton("gfx/up_panel/but_back.png"){
			
			@Override
			public void onClick(){
				GameActivityY.instance.showInterstitial();
				GameActivityY.getScreenManager().changeScreen(ScreenType.MENU);
			}	
		};
		addChild(backButton);
		backButton.setCenter(ScreenUtils.scaleWidth(0.14f), ScreenUtils.scaleHeight(0.045f));
		
		BaseSprite admob_back = new ImageSprite("gfx/admob_front.png", false);
		addChild(admob_back);
		admob_back.setY(ScreenUtils.scaleHeight(0.945f) - GameActivityY.getAdHeight());
		admob_back.setCenterX(ScreenUtils.screenWidth/2);
		
		BaseSprite backFooter = new ImageSprite("gfx/gallery/back.png", false);
		addChild(backFooter);
		backFooter.setCenter(ScreenUtils.scaleWidth(0.5f), ScreenUtils.scaleHeight(0.95f)- GameActivityY.getAdHeight());
		// The footer backing shows when a page exists in either direction.
		backFooter.setVisible(hasNextPage || hasPrevPage);
		
		BaseSprite prevButton = new PressableSprite("gfx/gallery/left.png"){

			@Override
			public void onClick() {
				// There is no lower bound here; the button is shown only when hasPrevPage is true,
				// meaning page > 0.
				page--;
				// page is static, so the new value is what GalleryGrid reads the next time the
				// gallery grid is built.
				GameActivityY.getScreenManager().changeScreen(ScreenType.GALLERY);
			}
			
			@Override
			protected void pressScale(){
				super.pressScale();
				SoundManager.play(SoundManager.slideSound);
			}
		};
		addChild(prevButton);
		// The previous and next buttons sit 90 scaled units either side of centre on the footer
		// row, raised by the ad height.
		prevButton.setCenter(ScreenUtils.scaleWidth(0.5f) - ScreenUtils.scale(90), ScreenUtils.scaleHeight(0.95f)- GameActivityY.getAdHeight());
		prevButton.setVisible(hasPrevPage);
		
		BaseSprite nextButton = new PressableSprite("gfx/gallery/right.png"){

			@Override
			public void onClick() {
				page++;
				GameActivityY.getScreenManager().changeScreen(ScreenType.GALLERY);
			}
			
			@Override
			protected void pressScale(){
				super.pressScale();
				SoundManager.play(SoundManager.slideSound);
			}
		};
		addChild(nextButton);
		nextButton.setCenter(ScreenUtils.scaleWidth(0.5f) + ScreenUtils.scale(90), ScreenUtils.scaleHeight(0.95f)- GameActivityY.getAdHeight());
		nextButton.setVisible(hasNextPage);
	}
}
