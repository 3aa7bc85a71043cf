/*
 * Holds the app component and a memoized provider of a retained-lifecycle store. provideCache
 * hands out that store, and createBuilder starts an activity graph builder that receives this
 * module as its parent. The store is created on the first provideCache call and reused by this
 * instance after that.
 */
package app.di;

import app.activitygraph.ActivityGraphBuilder;

import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import dagger.hilt.android.lifecycle.RetainedLifecycle;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

public final class ApplicationModule extends RetainedScopeComponent {
   /**
    * Always the same object as this; createBuilder passes it to each new ActivityGraphBuilder.
    */
   public final ApplicationModule self = this;
   public final AppComponent component;
   public final Provider<RetainedLifecycle> holder;

   public ApplicationModule(AppComponent component) {
      this.component = component;
      // SupplierFactory makes a new store on every get; any reuse across provideCache calls
      // depends on the DoubleCheck wrapper.
      this.holder = DoubleCheck.provider(new SupplierFactory<>());
   }

   @Override
   public final ActivityGraphBuilder createBuilder() {
      ApplicationModule self = this.self;
      AppComponent component = this.component;
      return new ActivityGraphBuilder(component, self);
   }

   @Override
   public final RetainedLifecycle provideCache() {
      return this.holder.get();
   }

   public static final class SupplierFactory<T> implements Provider<T> {
      @Override
      public final T get() {
         return (T) new RetainedLifecycleImpl();
      }
   }
}
