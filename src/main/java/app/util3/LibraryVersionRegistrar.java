/*
 * One factory object serves three callback interfaces, and its two fields are read as different
 * types depending on which method runs. create builds a LibraryVersion from a name and a
 * VersionSupplier; run binds a transaction to a scope; call performs a byte read.
 */
package app.util3;

import android.content.Context;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

import io.sentry.IScope;
import io.sentry.ITransaction;
import io.sentry.ScopeCallback;
import io.sentry.android.core.ActivityLifecycleIntegration;

import java.io.IOException;

public final class LibraryVersionRegistrar implements ComponentFactory<LibraryInfo>, ScopeCallback, io.sentry.instrumentation.file.a_2.a_3<Object> {
    public final Object parameters;
    public final Object callable;

    public LibraryVersionRegistrar(Object parameters, Object callable) {
        this.parameters = parameters;
        this.callable = callable;
    }

    /**
     * parameters must be an f_2 and callable a byte array, or the casts throw.
     */
    @Override
    public Object call() throws IOException {
        return ((io.sentry.instrumentation.file.f_2) this.parameters).a.read((byte[]) this.callable);
    }

    /**
     * Context comes from the container, which works only because ofContext declared it as a
     * required dependency. The version is computed fresh on each create call.
     */
    @Override
    public LibraryInfo create(ComponentContainer componentContainer) {
        return new LibraryVersion((String) this.parameters, ((LibraryVersionComponents.VersionSupplier) this.callable).getVersion(componentContainer.get(Context.class)));
    }

    @Override
    public void run(IScope scope) {
        ActivityLifecycleIntegration integration = (ActivityLifecycleIntegration) this.parameters;
        // getClass here throws NullPointerException if the integration field is null.
        integration.getClass();
        ITransaction transaction = (ITransaction) this.callable;
        // The transaction is bound only when the scope has none yet.
        scope.withTransaction(scopeTransaction -> {
            if (scopeTransaction == null) {
                scope.setTransaction(transaction);
            }
        });
    }
}
