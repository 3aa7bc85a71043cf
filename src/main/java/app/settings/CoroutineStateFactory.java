/*
 * Creates a ReceiptViewState on each get call, combining the module's CoroutineContext with a
 * SessionHolder and an ApprovalState of SessionSnapshot, each fetched from its lazy provider.
 */
package app.settings;

import app.core.ApprovalState;
import app.injection.SessionHolder;
import app.di.LazyProvider;
import app.di.ModuleHolder;
import app.di.Provider;

import kotlin.coroutines.CoroutineContext;

public final class CoroutineStateFactory implements Provider {
  public final ModuleHolder module;

  public final LazyProvider<SessionHolder> sessionProvider;

  public final LazyProvider<ApprovalState<SessionSnapshot>> stateProvider;

  public CoroutineStateFactory(ModuleHolder module, LazyProvider sessionProvider, LazyProvider stateProvider) {
    this.module = module;
    this.sessionProvider = sessionProvider;
    this.stateProvider = stateProvider;
  }

  @Override
  public Object get() {
    // The module value is cast first, so a wrong type throws before either provider is asked.
    CoroutineContext context = (CoroutineContext) module.value;
    SessionHolder session = sessionProvider.get();
    ApprovalState<SessionSnapshot> state = stateProvider.get();
    return new ReceiptViewState(context, session, state);
  }
}
