/*
 * Immutable pair of a library name and version string, both fixed in the constructor and only read
 * back afterwards.
 */
package app.versioning;

/**
 * A library's name and version.
 */
public class LibraryVersion {
   private final String name;
   private final String version;

   public LibraryVersion(String name, String version) {
      this.name = name;
      this.version = version;
   }

   public String getName() {
      return this.name;
   }

   public String getVersion() {
      return this.version;
   }
}
