package app.util3;

import Z7.u_2;

import android.content.Context;

import d3.x_2;

import io.sentry.Z_2;
import io.sentry.android.core.ActivityLifecycleIntegration;
import io.sentry.l0_2;
import io.sentry.x1_2;

import java.io.IOException;

/**
 * The two fields have no single type. Each override casts them differently, so an instance only
 * works for the method matching the values it was built with.
 */
public final class LibraryVersionRegistrar implements Z7.d_2, x1_2, io.sentry.instrumentation.file.a_2.a_3 {
    public final Object parameters;
    public final Object callable;

    public LibraryVersionRegistrar(Object parameters, Object callable) {
        this.parameters = parameters;
        this.callable = callable;
    }

    @Override
    public Object call() throws IOException {
        return ((io.sentry.instrumentation.file.f_2) this.parameters).a.read((byte[]) this.callable);
    }

    @Override
    public Object k(u_2 componentContainer) {
        // parameters is the library name. The version is read from the Context resolved from the
        // container at creation time.
        return new LibraryVersion((String) this.parameters, ((LibraryVersionComponents.VersionSupplier) this.callable).getVersion((Context) componentContainer.a(Context.class)));
    }

    @Override
    public void l(Z_2 scope) {
        ActivityLifecycleIntegration integration = (ActivityLifecycleIntegration) this.parameters;
        int i = ActivityLifecycleIntegration.v;
        // getClass() here only forces a null check on the integration before it is captured.
        integration.getClass();
        scope.K(new x_2(integration, scope, (l0_2) this.callable));
    }
}
