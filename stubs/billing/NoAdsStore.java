/*
 * The flag is static, so every instance gives the same answer.
 */
package billing;

/**
 * Stand-in for the app store's billing service, which can't be had here. It knows one product,
 * the no-ads purchase, and answers unpaid: only a test's own call to setPaid changes that.
 */
public class NoAdsStore {

	private static boolean paid;

	/** For tests only: what the store answers from now on. */
	public static void setPaid(boolean paid) {
		NoAdsStore.paid = paid;
	}

	/** Whether the no-ads purchase is on record: asked at connect and at the end of a flow. */
	public boolean isPaid() {
		return paid;
	}
}
