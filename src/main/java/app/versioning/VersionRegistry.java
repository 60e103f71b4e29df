package app.versioning;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * The shared set of library versions registered while the program runs.
 */
public class VersionRegistry {
   private static final VersionRegistry INSTANCE = new VersionRegistry();
   private final Set<LibraryVersion> versions = new HashSet<>();

   public static VersionRegistry getInstance() {
      return INSTANCE;
   }

   public Set<LibraryVersion> getVersions() {
      return Collections.unmodifiableSet(this.versions);
   }
}
