/*
 * Provider whose get always returns DispatcherDefaults.INSTANCE. A shared instance of the provider
 * itself is kept in the nested Holder.
 */
package app.injection;

import app.di.Provider;

public final class SingletonProviderW implements Provider {

    public static final class Holder {
        public static final SingletonProviderW INSTANCE = new SingletonProviderW();
    }

    @Override // app.di.Provider
    public final Object get() {
        return DispatcherDefaults.INSTANCE;
    }
}
