package harness;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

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

/** The parts beside the game: library versions and the data collection default. */
@RunWith(RobolectricTestRunner.class)
public class PartsTest {

	@Test
	public void versionInfoJoinsTheRegisteredLibrariesAsNameSlashVersion() {
		ComponentRuntime runtime = ComponentRuntime.builder(Runnable::run)
				.addComponent(LibraryVersionComponent.createComponent())
				.addComponent(Component.intoSet(new LibraryVersion("paint", "1.0"), LibraryVersion.class))
				.addComponent(Component.intoSet(new LibraryVersion("sprites", "2.1"), LibraryVersion.class))
				.build();
		String info = runtime.get(VersionInfoProvider.class).getVersionInfo();
		assertTrue(info.equals("paint/1.0 sprites/2.1") || info.equals("sprites/2.1 paint/1.0"));
	}

	@Test
	public void dataCollectionIsOnUnlessAStoredPreferenceTurnsItOff() {
		Context context = RuntimeEnvironment.getApplication();
		assertTrue(new DataCollectionConfig(context, "a", null).isDataCollectionEnabled());
		context.getSharedPreferences("com.google.firebase.common.prefs:b", 0).edit()
				.putBoolean("firebase_data_collection_default_enabled", false).commit();
		assertFalse(new DataCollectionConfig(context, "b", null).isDataCollectionEnabled());
	}
}
