package ads;

import android.app.Activity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Random;

/**
 * Пул из нескольких межстраничных реклам (InterstitialAd) с методом отображения рекламы.
 * Для получения экземпляра класса необходимо передать в конструктор активность, массив
 * конфигурационных строк для каждого интерстициала и время, через которое можно показать
 * межстраничную рекламу.
 * 
 * При создании пула начинается загрузка всех интерстициалов. Необходимо вызвать метод
 * tryShow() в нужный момент времени, когда хочется продемонстрировать рекламу.
 */
public class InterstitialScheduler 
{
	/** Массив межстраничных объявлений. */
	private InterstitialAd[] ads;
	
	/** Время между показами рекламы для расчета интервалов рекламы. */
	private final long intervalMs;
	/** Время последнего показа рекламы. */
	private long lastShownTime;
	/** Случайная добавка к задержке перед повторной загрузкой. */
	private final Random random = new Random();
	
	private boolean enabled = true;
	
	/**
	 * Конструктор. Инициализация данных. Начало загрузки рекламы.
	 * @param activity активность
	 * @param configs конфигурационные строки
	 * @param showIntervalSec количество секунд между показами межстраничной рекламы
	 */
	public InterstitialScheduler(final Activity activity, String[] configs, int showIntervalSec)
	{
		// The long literal keeps the multiplication from overflowing int for large second counts.
		intervalMs = showIntervalSec * 1000l;
		
		ads = new InterstitialAd[configs.length];
		for (int i = 0; i < ads.length; ++i)
			ads[i] = createInterstitial(activity, configs[i]);
		// All ads start loading at once, unlike banners, which load one at a time.
		for (int i = 0; i < ads.length; ++i) 
		{
			ads[i].loadAd(new AdRequest.Builder().build());
		}
	}
	
	/**
	 * Создает интерстициал. В случае ошибки загрузки повторная загрузка
	 * выполняется в фоновом потоке через 15-25 секунд.
	 */
	private InterstitialAd createInterstitial(final Activity activity, String config)
	{
		final InterstitialAd interstitial = new InterstitialAd(activity);
		interstitial.setAdUnitId(config);
		interstitial.setAdListener(new AdListener() 
		{
			@Override
			public void onAdFailedToLoad(int errorCode) 
			{
				// Sleeps 15000 to 24999 ms off the UI thread, then reloads on the UI thread.
				// Daemon, so it never keeps the process alive.
				Thread retryThread = new Thread(new Runnable() 
				{
		            public void run() 
		            {
		                try 
		                {
		                    Thread.sleep(15000 + random.nextInt(10000));
		                } catch (InterruptedException e) {
		                    e.printStackTrace();
		                }
		                activity.runOnUiThread(new Runnable() 
		                {
		                    public void run() 
		                    {
		                    	interstitial.loadAd(new AdRequest.Builder().build());
		                    }
		                });
		            }
		        });
				retryThread.setDaemon(true);
				retryThread.start();
			}

			@Override
			public void onAdOpened() 
			{
			}

			@Override
			public void onAdLoaded() 
			{
			}

			@Override
			public void onAdLeftApplication() 
			{
				// Sets the game state to visibleHeight here and also in onAdClosed(), which also
				// starts loading a replacement.
				AdsManager.setGameState(AdsManager.visibleHeight);
			}

			@Override
			public void onAdClosed() 
			{
				// Загрузить еще один интерстициал
				interstitial.loadAd(new AdRequest.Builder().build());
				AdsManager.setGameState(AdsManager.visibleHeight);
			}
		});
		return interstitial;
	}

	/**
	 * Пробуется показать рекламу, если достаточное время прошло с момента
	 * последнего показа рекламы. И если загружено рекламы для показа.
	 */
	public void tryShow()
	{
		boolean isShown = false;
		// lastShownTime starts at 0, so the first call passes the interval check.
		long currentTimeFromStart = System.currentTimeMillis();
		// Strict comparison: exactly intervalMs after the last show is still too early.
		if (enabled && currentTimeFromStart - lastShownTime > intervalMs)
		{
			for (int i = 0; i < ads.length; ++i)
			{
				// The first non-null ad whose isLoaded() returns true is used, so earlier indexes
				// win.
				if (ads[i] != null 
						&& ads[i].isLoaded())
				{
					lastShownTime = currentTimeFromStart;
					ads[i].show();
					isShown = true;
					break;
				}
			}
		}
		// If nothing was shown, whether disabled, too early or none ready, the game state is still
		// set to visibleHeight.
		if (!isShown)
		{
			AdsManager.setGameState(AdsManager.visibleHeight);
		}
	}
	
	public void disable()
	{
		// Nothing in this class sets it back to true.
		enabled = false;
	}
}
