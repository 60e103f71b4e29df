/*
 * Robolectric tests of two non-game pieces: the version string built by a component runtime plus
 * the global version registry, and the order of precedence behind the data-collection flag. The
 * version test wires in the version component with two set entries, reads the string, then
 * registers a third library and expects it appended. The data-collection test builds a fresh
 * DataCollectionConfig after each change, so every read sees the latest manifest meta-data and
 * stored preference.
 */
package harness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRuntime;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.datacollection.DataCollectionConfig;
import app.versioning.LibraryVersion;
import app.versioning.LibraryVersionComponent;
import app.versioning.VersionInfoProvider;
import app.versioning.VersionRegistry;

/** The parts beside the game: library versions and the data collection default. */
@RunWith(RobolectricTestRunner.class)
public class PartsTest {

	@Test
	public void versionInfoJoinsTheComponentsSetThenTheRegistrysAfterOneSpace() {
		// Runnable::run as the executor runs any component initialisation on the calling thread,
		// so nothing is still pending when get returns.
		VersionInfoProvider provider = ComponentRuntime.builder(Runnable::run)
				.addComponent(LibraryVersionComponent.createComponent())
				.addComponent(Component.intoSet(new LibraryVersion("a", "1"), LibraryVersion.class))
				.addComponent(Component.intoSet(new LibraryVersion("b", "2"), LibraryVersion.class))
				.build().get(VersionInfoProvider.class);
		String info = provider.getVersionInfo();
		// Set entries come in no fixed order, so both orders are accepted.
		assertTrue(info, info.equals("a/1 b/2") || info.equals("b/2 a/1"));
		VersionRegistry.getInstance().register(new LibraryVersion("c", "3"));
		// The provider consults the registry on each call, so a library registered after the first
		// read still shows up, after one space.
		assertEquals(info + " c/3", provider.getVersionInfo());
	}

	@Test
	public void dataCollectionTakesTheStoredPreferenceThenTheManifestThenTrue() {
		Context context = RuntimeEnvironment.getApplication();
		String key = "firebase_data_collection_default_enabled";
		// With neither a stored preference nor a manifest entry, the flag is true; "a" also names
		// the preferences file, as the suffix below shows.
		assertTrue(new DataCollectionConfig(context, "a", null).isDataCollectionEnabled());

		Bundle metaData = new Bundle();
		metaData.putBoolean(key, false);
		shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).applicationInfo.metaData = metaData;
		assertFalse(new DataCollectionConfig(context, "a", null).isDataCollectionEnabled());

		// The preference is read from device-protected storage.
		context.createDeviceProtectedStorageContext().getSharedPreferences("com.google.firebase.common.prefs:a", 0)
				.edit().putBoolean(key, true).commit();
		// The stored true outranks the manifest's false.
		assertTrue(new DataCollectionConfig(context, "a", null).isDataCollectionEnabled());
	}
}
