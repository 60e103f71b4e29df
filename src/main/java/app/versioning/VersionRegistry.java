/*
 * One eagerly created instance guards its set with its own lock; getVersions returns a read-only
 * copy, so later registrations never show through a set already handed out.
 */
package app.versioning;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * The process-wide set of library versions registered while the program runs.
 */
public class VersionRegistry {
   private static final VersionRegistry INSTANCE = new VersionRegistry();
   /**
    * LibraryVersion defines no equals, so two objects with the same name and version are both
    * kept.
    */
   private final Set<LibraryVersion> versions = new HashSet<>();

   public static VersionRegistry getInstance() {
      return INSTANCE;
   }

   public synchronized void register(LibraryVersion version) {
      this.versions.add(version);
   }

   public synchronized Set<LibraryVersion> getVersions() {
      return Collections.unmodifiableSet(new HashSet<>(this.versions));
   }
}
