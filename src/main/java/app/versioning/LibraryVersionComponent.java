/*
 * Builds a space-separated list of "name/version" entries. The libraries the component container
 * injects are formatted once, and entries from the global VersionRegistry are appended at each
 * call. The static createComponent method declares a dependency on the set of LibraryVersion and
 * hands construction to LibraryVersionFactory.
 */
package app.versioning;

import com.google.firebase.components.Component;
import com.google.firebase.components.Dependency;

import java.util.Iterator;
import java.util.Set;

public class LibraryVersionComponent implements VersionInfoProvider {
   private final String libraryVersions;
   private final VersionRegistry versionProvider;

   LibraryVersionComponent(Set<LibraryVersion> libraryComponents, VersionRegistry versionProvider) {
      // Formatted once, so this part of the string is fixed for the life of the instance.
      this.libraryVersions = formatLibraryVersions(libraryComponents);
      this.versionProvider = versionProvider;
   }

   public static Component<VersionInfoProvider> createComponent() {
      return Component.builder(VersionInfoProvider.class).add(Dependency.setOf(LibraryVersion.class)).factory(LibraryVersionFactory.getInstance()).build();
   }

   /**
    * For entries a 1 and b 2 the result is "a/1 b/2", in the set's iteration order; an empty set
    * gives an empty string.
    */
   private static String formatLibraryVersions(Set<LibraryVersion> libraryComponents) {
      StringBuilder builder = new StringBuilder();
      Iterator<LibraryVersion> iterator = libraryComponents.iterator();

      while(iterator.hasNext()) {
         LibraryVersion version = iterator.next();
         builder.append(version.getName()).append('/').append(version.getVersion());
         if (iterator.hasNext()) {
            builder.append(' ');
         }
      }

      return builder.toString();
   }

   @Override
   public String getVersionInfo() {
      // The registry is read again on every call, and the separating space is added only when the
      // registry has entries.
      return this.versionProvider.getVersions().isEmpty() ? this.libraryVersions : this.libraryVersions + ' ' + formatLibraryVersions(this.versionProvider.getVersions());
   }
}
