/*
 * Creates a CoroutineRepository on each get call from the SavingsSingletons supplied by the lazy
 * provider and the module's value cast to CoroutineContext.
 */
package app.settings;

import app.injection.SavingsSingletons;
import app.di.LazyProvider;
import app.di.ModuleHolder;
import app.di.Provider;

import kotlin.coroutines.CoroutineContext;

public final class CoroutineBoundFactory implements Provider {
  public final LazyProvider<SavingsSingletons> repositoryProvider;

  public final ModuleHolder module;

  public CoroutineBoundFactory(ModuleHolder module, LazyProvider repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
    this.module = module;
  }

  @Override
  public Object get() {
    SavingsSingletons config = repositoryProvider.get();
    // A module value of another type throws ClassCastException.
    CoroutineContext context = (CoroutineContext) module.value;
    return new CoroutineRepository(config, context);
  }
}
