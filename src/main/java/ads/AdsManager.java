package ads;

import android.app.Activity;

/**
 * Вспомогательный класс для для управления рекламой: межстраничными рекламами
 * (интерстициалами) и баннерами.
 * 
 * Параметры конструктора:
 * interstitialConfigs - конфигурационные строки интерстициальной (межстраничной) рекламы;
 * intervalSeconds - время в секундах, через которое можно показать рекламу;
 * bannerConfigs - конфигурационные строки баннеров;
 * bannerState - 0 или иное значение. 0 - баннер находится вверху, иначе - внизу.
 * Массивы конфигурационных строк используются в обратном порядке.
 */
public class AdsManager 
{
	public static int visibleHeight;
	public static int mode = 1;
	
	private static int gameState;
	
	private final InterstitialPool banners;
	private final InterstitialScheduler interstitials;
	
	public AdsManager(Activity activity, 
            String[] interstitialConfigs, 
            int intervalSeconds, 
            String[] bannerConfigs,
            int bannerState)
	{
		// Must come first: the slots built below read the screen metrics.
		DisplayInfo.init(activity);
		interstitials = new InterstitialScheduler(activity, 
				reverse(interstitialConfigs), intervalSeconds);
		// The last config given becomes slot 0, which loads first and is preferred for display.
		banners = new InterstitialPool(activity, bannerState, reverse(bannerConfigs)); 
	}
	
	private String[] reverse(String[] configs)
	{
		String[] reverse = new String[configs.length];
		for (int i = 0; i < configs.length; ++i)
		{
			// ["a","b","c"] becomes ["c","b","a"]. A null array throws here.
			reverse[reverse.length - 1 - i] = configs[i];
		}
		return reverse;
	}
	
	/**
	 * Synchronized, so a write made on one thread is seen by reads on another.
	 */
	public static synchronized int getGameState()
	{
		return gameState;
	}
	
	public static synchronized void setGameState(int state)
	{
		gameState = state;
	}
	
	public void onPause()
	{
		banners.dismissAll();
		interstitials.disable();
	}
	
	public void tick()
	{
		// Safe to call every frame, since tryShow enforces the interval itself.
		interstitials.tryShow();
	}
}
