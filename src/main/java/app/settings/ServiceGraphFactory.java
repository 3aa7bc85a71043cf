/*
 * Creates a SliderValueProvider on each get call from five dependencies: a session, the module's
 * value as an InstallationsModule, savings singletons, a handler holder and a withdrawal
 * repository. Four of them come from lazy providers, while the installations module is read from
 * the module holder.
 */
package app.settings;

import app.injection.SavingsSingletons;
import app.injection.SessionHolder;
import app.installations.InstallationsModule;
import app.di.LazyProvider;
import app.di.ModuleHolder;
import app.di.Provider;

public final class ServiceGraphFactory implements Provider {
  public final LazyProvider<SessionHolder> sessionProvider;

  public final ModuleHolder module;

  public final LazyProvider<SavingsSingletons> configProvider;

  public final LazyProvider<HandlerHolder> handlerProvider;

  public final LazyProvider<WithdrawalRepositoryImpl> clientProvider;

  public ServiceGraphFactory(LazyProvider sessionProvider, ModuleHolder module,
      LazyProvider configProvider,
      LazyProvider handlerProvider,
      LazyProvider clientProvider) {
    this.sessionProvider = sessionProvider;
    this.module = module;
    this.configProvider = configProvider;
    this.handlerProvider = handlerProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public Object get() {
    SessionHolder session = sessionProvider.get();
    // A module value that is not an InstallationsModule throws ClassCastException after the
    // session provider has already been asked.
    InstallationsModule installations = (InstallationsModule) module.value;
    SavingsSingletons config = configProvider.get();
    HandlerHolder handler = handlerProvider.get();
    WithdrawalRepositoryImpl client = clientProvider.get();
    return new SliderValueProvider(session, installations, config, handler, client);
  }
}
