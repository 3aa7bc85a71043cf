/*
 * Provider whose get always returns LocationCallback.INSTANCE. A shared instance of the provider
 * itself is kept in the nested Holder.
 */
package app.injection;

import app.di.Provider;

public final class SingletonProviderX implements Provider {

    public static final class Holder {
        public static final SingletonProviderX INSTANCE = new SingletonProviderX();
    }

    @Override // app.di.Provider
    public final Object get() {
        return LocationCallback.INSTANCE;
    }
}
