/*
 * Builds a new AppContextHolder on each get call from the module's value, which must be a Context
 * or the cast throws.
 */
package app.settings;

import android.content.Context;

import app.di.ModuleHolder;
import app.di.Provider;

public final class ContextBoundFactory implements Provider {
  public final ModuleHolder module;

  public ContextBoundFactory(ModuleHolder module) {
    this.module = module;
  }

  @Override
  public Object get() {
    Context context = (Context) module.value;
    return new AppContextHolder(context);
  }
}
