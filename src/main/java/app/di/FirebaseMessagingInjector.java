/*
 * Injects the Firebase messaging service by setting its pushRepository field from the component's
 * authManager provider, calling get() again on every injectMembers call.
 */
package app.di;

import app.marker.ComponentMarker;

import com.lordavo.app.core.notifications.UexFirebaseMessagingService;

import notifications3.PaymentRequestTab;

public final class FirebaseMessagingInjector implements PaymentRequestTab, ComponentMarker {
   public final AppComponent component;

   public FirebaseMessagingInjector(AppComponent component) {
      this.component = component;
   }

   @Override
   public final void injectMembers(UexFirebaseMessagingService instance) {
      instance.pushRepository = this.component.authManager.get();
   }
}
