/*
 * Singleton factory that the component container calls to build a LibraryVersionComponent from the
 * injected LibraryVersion set and the shared VersionRegistry instance.
 */
package app.versioning;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

import java.util.Set;

final class LibraryVersionFactory implements ComponentFactory {
   private static final LibraryVersionFactory INSTANCE = new LibraryVersionFactory();

   private LibraryVersionFactory() {
   }

   public static ComponentFactory getInstance() {
      return INSTANCE;
   }

   @Override
   public Object create(ComponentContainer componentContainer) {
      // This set matches the dependency declared in createComponent.
      Set<LibraryVersion> versions = componentContainer.setOf(LibraryVersion.class);
      VersionRegistry registry = VersionRegistry.getInstance();
      return new LibraryVersionComponent(versions, registry);
   }
}
