/*
 * Performs one-time injection of the main activity when the activity reports ready, guarded by the
 * holder's injected flag.
 */
package app.di;

import androidx.activity.ComponentActivity;

import app.activity.ActivityReadyListener;

import com.lordavo.app.MainActivity;

public final class MainActivityCallback implements ActivityReadyListener {
   public final MainActivityHolder host;

   public MainActivityCallback(MainActivityHolder host) {
      this.host = host;
   }

   @Override
   public final void onActivityReady(ComponentActivity activity) {
      MainActivityHolder holder = this.host;
      // The flag is set before the casts, so even if a cast throws, later calls skip this block.
      if (!holder.injected) {
         holder.injected = true;
         MainActivityInjector injector = (MainActivityInjector)holder.generatedComponent();
         MainActivity injectee = (MainActivity)holder;
         // Fails fast when no component is available.
         injector.getClass();
      }
   }
}
