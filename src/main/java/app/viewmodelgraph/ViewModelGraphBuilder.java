/*
 * Collects one view model's saved state and lifecycle, then builds its component from them and the
 * application component. Both setters must be called, in any order, before build, which fails
 * otherwise. Each setter rejects null at once and returns the builder, so the calls chain.
 */
package app.viewmodelgraph;

import androidx.lifecycle.SavedStateHandle;

import app.di.AppComponent;
import app.di.AppViewModelFactory;
import app.di.ApplicationModule;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;

/**
 * Builder of the view-model component ({@link AppViewModelFactory}) for one view model, with its
 * saved state and lifecycle.
 */
public final class ViewModelGraphBuilder implements ViewModelComponentBuilder {
    /**
     * Given at construction; build passes it on to the component it makes.
     */
    public final AppComponent component;
    public final ApplicationModule retained;
    /**
     * Null until the matching setter runs; build checks both of these fields.
     */
    public SavedStateHandle savedStateHandle;
    public ViewModelLifecycle viewModelLifecycle;

    public ViewModelGraphBuilder(AppComponent component, ApplicationModule retained) {
        this.component = component;
        this.retained = retained;
    }

    @Override
    public ViewModelGraphBuilder savedStateHandle(SavedStateHandle handle) {
        // Failing here names the missing argument at the call itself rather than later at build.
        if (handle == null) {
            throw new NullPointerException("savedStateHandle");
        }
        this.savedStateHandle = handle;
        return this;
    }

    @Override
    public ViewModelGraphBuilder viewModelLifecycle(ViewModelLifecycle lifecycle) {
        if (lifecycle == null) {
            throw new NullPointerException("viewModelLifecycle");
        }
        this.viewModelLifecycle = lifecycle;
        return this;
    }

    @Override
    public ViewModelComponent build() {
        // A missing value stops the build, and the message carries the type's full name, e.g.
        // "androidx.lifecycle.SavedStateHandle must be set".
        if (savedStateHandle == null) {
            throw new IllegalStateException(SavedStateHandle.class.getCanonicalName() + " must be set");
        }
        if (viewModelLifecycle == null) {
            throw new IllegalStateException(ViewModelLifecycle.class.getCanonicalName() + " must be set");
        }
        // Each call makes a new component; the builder keeps its values, so a second build makes
        // another component from the same ones.
        return new AppViewModelFactory(component, viewModelLifecycle, savedStateHandle);
    }
}
