package app.compose.node;

import android.app.Service;

import app.di.AppComponent;
import app.di.FirebaseMessagingInjector;

import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;

/**
 * Builder of the service component ({@link FirebaseMessagingInjector}) that the Hilt runtime asks the
 * singleton component for when a service is created.
 */
public final class NetworkHelper implements ServiceComponentBuilder {
    public final int kind;
    public final AppComponent component;
    public Service service;

    public NetworkHelper(int kind, AppComponent component) {
        this.kind = kind;
        this.component = component;
    }

    @Override
    public NetworkHelper service(Service service) {
        this.service = service;
        return this;
    }

    @Override
    public ServiceComponent build() {
        if (service == null) {
            throw new IllegalStateException(Service.class.getCanonicalName() + " must be set");
        }
        return new FirebaseMessagingInjector(component);
    }
}
