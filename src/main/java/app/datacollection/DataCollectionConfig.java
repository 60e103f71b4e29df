/*
 * Works out once, at construction, whether data collection starts enabled, and keeps the answer in
 * an atomic flag. A value stored in shared preferences wins. Those preferences live in
 * device-protected storage on Android N and later, in a file named by a fixed prefix plus the
 * persistence key. If no value is stored, the manifest meta-data entry with the same key is used,
 * and if that is also absent the result is true.
 */
package app.datacollection;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

import com.google.firebase.events.Publisher;

import java.util.concurrent.atomic.AtomicBoolean;

public class DataCollectionConfig {
   private final Context appContext;
   private final SharedPreferences prefs;
   private final AtomicBoolean dataCollectionEnabled;

   public DataCollectionConfig(Context context, String persistenceKey, Publisher settings) {
      // Device-protected storage can be read before the user unlocks the device, so the flag is
      // available during direct boot.
      this.appContext = getStorageContext(context);
      // Mode 0 is private mode; each persistence key gets its own preferences file.
      this.prefs = this.appContext.getSharedPreferences("com.google.firebase.common.prefs:" + persistenceKey, 0);
      this.dataCollectionEnabled = new AtomicBoolean(this.readDefaultFlag());
   }

   private static Context getStorageContext(Context deviceContext) {
      // Below API N the given context is returned unchanged, and a context that is already
      // device-protected is reused rather than wrapped again.
      return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && !ContextCompat.isDeviceProtectedStorage(deviceContext) ? ContextCompat.createDeviceProtectedStorageContext(deviceContext) : deviceContext;
   }

   private boolean readDefaultFlag() {
      if (this.prefs.contains("firebase_data_collection_default_enabled")) {
         // The default of true here is never used, because contains has just confirmed the key
         // exists.
         return this.prefs.getBoolean("firebase_data_collection_default_enabled", true);
      } else {
         try {
            PackageManager packageManager = this.appContext.getPackageManager();
            if (packageManager != null) {
               // Without GET_META_DATA, metaData is not filled in.
               ApplicationInfo applicationInfo = packageManager.getApplicationInfo(this.appContext.getPackageName(), PackageManager.GET_META_DATA);
               if (applicationInfo != null && applicationInfo.metaData != null && applicationInfo.metaData.containsKey("firebase_data_collection_default_enabled")) {
                  return applicationInfo.metaData.getBoolean("firebase_data_collection_default_enabled");
               }
            }
         } catch (PackageManager.NameNotFoundException e) {
            // An unknown package name falls back to enabled.
            return true;
         }

         // Reached when the package manager is null or the manifest has no such meta-data entry.
         return true;
      }
   }

   public boolean isDataCollectionEnabled() {
      return this.dataCollectionEnabled.get();
   }
}
