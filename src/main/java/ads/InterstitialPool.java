package ads;

import android.app.Activity;

import com.google.android.gms.ads.AdListener;

import ads.AdSlot.AdState;

/**
 * Пул из нескольких баннеров (banners) с попеременным их отображением и сворачиванием.
 * Для получения экземпляра класса необходимо передать в конструктор активность, вертикальную позицию 
 * баннеров и массив идентификаторов рекламных блоков для каждого баннера.
 * При создании пула начинается загрузка первого баннера.
 */
public class InterstitialPool 
{
	/** Массив слотов баннеров. */
	private AdSlot[] slots;

	/**
	 * @param activity активность, в которой отображается баннер
	 * @param position позиция баннера: 0 - вверху, иначе - внизу
	 * @param configs идентификаторы рекламных блоков
	 */
	public InterstitialPool(Activity activity, final int position, String[] configs)
	{
		// configs must be non-empty, otherwise slots[0] throws. Only slot 0 is loaded up front,
		// and its state stays EMPTY while it loads.
		slots = new AdSlot[configs.length];
		for (int i = 0; i < configs.length; ++i)
			slots[i] = createAd(activity, i, configs[i], position);
		slots[0].load();
	}

	/**
	 * Метод для создания баннера. Слушатель баннера переключает состояния
	 * слотов пула при загрузке и ошибке загрузки.
	 * @param activity активность, в которой отображается баннер
	 * @param index номер слота
	 * @param config идентификатор рекламного блока
	 * @param position позиция баннера
	 * @return баннер
	 */
	private AdSlot createAd(Activity activity, final int index, String config, final int position)
	{
		final AdSlot slot = new AdSlot(activity, config, position);
		slot.setListener(new AdListener() 
		{
			@Override
			public void onAdFailedToLoad(int errorCode) 
			{
				AdSlot nextSlot;
				// The shown slot failed: it slides away, then the first paused slot is shown in
				// its place, or else the first empty slot starts loading.
				if (slot.getState() == AdState.OPENED)
				{
					setFailed(slot, index);
					for (int i = 0; i < slots.length; ++i)
					{
						nextSlot = slots[i];
						if (nextSlot.getState() == AdState.LOADED_AND_ON_PAUSE)
						{
							setOpened(nextSlot, i);
							break;
						}
						if (nextSlot.getState() == AdState.EMPTY)
						{
							setLoading(nextSlot, i);
							break;
						}
					}
				}
				else
				{
					// A background slot failed: the next empty slot is loaded only if no slot is
					// paused or shown before it. This loads slots one at a time in index order.
					setFailed(slot, index);
					for (int i = 0; i < slots.length; ++i)
					{
						nextSlot = slots[i];
						if (nextSlot.getState() == AdState.LOADED_AND_ON_PAUSE 
								|| nextSlot.getState() == AdState.OPENED)
						{
							break;
						}
						if (nextSlot.getState() == AdState.EMPTY)
						{
							setLoading(nextSlot, i);
							break;
						}
					}
				}
			}

			@Override
			public void onAdLoaded() 
			{
				// A shown slot gives way to any lower-indexed paused slot, so lower indexes are
				// preferred for display.
				if (slot.getState() == AdState.OPENED)
				{
					for (int i = 0; i < index; ++i)
					{
						if (slots[i].getState() == AdState.LOADED_AND_ON_PAUSE)
						{
							setLoadedPaused(slot, index);
							setOpened(slots[i], i);
							break;
						}
					}
				}
				else
				{
					// Otherwise this slot is parked if any slot is shown. If none is, the
					// lowest-indexed paused slot before it is shown, or this slot itself.
					boolean isSomeOpened = false;
					for (int i = 0; i < slots.length; ++i)
					{
						if (slots[i].getState() == AdState.OPENED)
						{
							isSomeOpened = true;
							break;
						}
					}
					if (isSomeOpened)
					{
						setLoadedPaused(slot, index);
					}
					else
					{
						for (int i = 0; i <= index; ++i)
						{
							if (i < index && slots[i].getState() == AdState.LOADED_AND_ON_PAUSE)
							{
								setOpened(slots[i], i);
								setLoadedPaused(slot, index);
								break;
							}
							if (i == index)
							{
								setOpened(slot, index);
								break;
							}
						}
					}
				}
			}
		});
		return slot;
	}

	/**
	 * Концентрация всех действий для установки баннера в состояние ошибки загрузки.
	 * @param slot baner
	 * @param slotIndex номер слота
	 */
	private void setFailed(AdSlot slot, int slotIndex)
	{
		slot.setState(AdState.FAILED_TO_LOAD);
		slot.slide(false);
	}

	private void setLoading(AdSlot slot, int slotIndex)
	{
		slot.setState(AdState.IS_LOADING);
		slot.load();
	}

	private void setOpened(AdSlot slot, int slotIndex)
	{
		slot.setState(AdState.OPENED);
		slot.show();
		slot.slide(true);
	}

	private void setLoadedPaused(AdSlot slot, int slotIndex)
	{
		slot.setState(AdState.LOADED_AND_ON_PAUSE);
		slot.hide();
		slot.slide(false);
	}

	/**
	 * Убирает и отключает все баннеры пула.
	 */
	public void dismissAll()
	{
		// Only hides and disables the views. Slot states stay as they are.
		for (int i = 0; i < slots.length; ++i)
		{
			slots[i].dismiss();
		}
	}
}
