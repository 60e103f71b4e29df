package support.compat.content;

import android.content.Context;

/**
 * Device-protected storage of a context (API 24 and above).
 */
public class DeviceStorage {
   public static boolean isDeviceProtectedStorage(Context context) {
      return context.isDeviceProtectedStorage();
   }

   public static Context createDeviceProtectedStorageContext(Context context) {
      return context.createDeviceProtectedStorageContext();
   }
}
