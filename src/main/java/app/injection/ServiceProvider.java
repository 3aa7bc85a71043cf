/*
 * Dependency provider that creates a new TransactionSorter on every get. Its inputs are a
 * PaymentRequestTab held in a module holder, a SettingsRepository and a RandomSource2 from lazy
 * providers, and a CoroutineContext from another holder.
 */
package app.injection;

import app.di.LazyProvider;
import app.di.ModuleHolder;
import app.di.Provider;
import app.settings.SettingsRepository;
import app.startup.PaymentRequestTab;

import kotlin.coroutines.CoroutineContext;

public final class ServiceProvider implements Provider {
    public final ModuleHolder clientProvider;
    public final LazyProvider<SettingsRepository> repositoryProvider;
    public final ModuleHolder coroutineContextProvider;
    public final LazyProvider<RandomSource2> viewModelProvider;

    public ServiceProvider(ModuleHolder clientProvider, LazyProvider repositoryProvider, ModuleHolder coroutineContextProvider, LazyProvider viewModelProvider) {
        this.clientProvider = clientProvider;
        this.repositoryProvider = repositoryProvider;
        this.coroutineContextProvider = coroutineContextProvider;
        this.viewModelProvider = viewModelProvider;
    }

    @Override // app.di.Provider
    public final Object get() {
        PaymentRequestTab paymentRequestTab = (PaymentRequestTab) this.clientProvider.value;
        SettingsRepository settingsRepository = this.repositoryProvider.get();
        // Arguments are evaluated left to right: the repository is fetched before the coroutine
        // context holder is read, and the viewModelProvider is queried last. The holder casts fail
        // if the value has another type.
        return new TransactionSorter(paymentRequestTab, settingsRepository, (CoroutineContext) this.coroutineContextProvider.value, this.viewModelProvider.get());
    }
}
