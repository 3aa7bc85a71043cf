/*
 * Dependency provider that builds a service through ServiceFactory.create from a Context, a
 * CoroutineContext and a SellConfirmContent. Each get fetches the content from the lazy provider
 * once and uses that one instance twice: directly, and inside an ActionHandler wrapped in a
 * ProviderWrapper. The coroutine context is turned into a scope, and the Context feeds a
 * MultiTaskSupplier.
 */
package app.injection;

import android.content.Context;

import app.buycrypto.screen.ActionHandler;
import app.buycrypto.screen.MultiTaskSupplier;

import kotlin.coroutines.CoroutineContext;

import app.coroutines.CoroutineScopeUtils;
import app.di.LazyProvider;
import app.di.ModuleHolder;
import app.di.Provider;
import app.providers.ProviderWrapper;

public final class ContextCoroutineProvider implements Provider {
    public final ModuleHolder contextProvider;
    public final ModuleHolder coroutineContextProvider;
    public final LazyProvider<SellConfirmContent> dependencyProvider;

    public ContextCoroutineProvider(ModuleHolder contextProvider, ModuleHolder coroutineContextProvider, LazyProvider dependencyProvider) {
        this.contextProvider = contextProvider;
        this.coroutineContextProvider = coroutineContextProvider;
        this.dependencyProvider = dependencyProvider;
    }

    @Override // app.di.Provider
    public final Object get() {
        // Both holder values are read on every get, so they must already be set. The casts fail if
        // a holder carries another type.
        Context context = (Context) this.contextProvider.value;
        CoroutineContext coroutineContext = (CoroutineContext) this.coroutineContextProvider.value;
        SellConfirmContent sellConfirmContent = this.dependencyProvider.get();
        // A single SellConfirmContent is shared between the direct argument and the ActionHandler,
        // so both see the same instance.
        return ServiceFactory.create(sellConfirmContent, new ProviderWrapper<>(new ActionHandler(2, sellConfirmContent)), CoroutineScopeUtils.scopeOf(coroutineContext), new MultiTaskSupplier(3, context));
    }
}
