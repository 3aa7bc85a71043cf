/*
 * Adapts the activity component to the Hilt runtime's entry points: a subclass supplies three
 * abstract providers, and final overrides route each Hilt getter to one of them. Hilt's view-model
 * factory code reaches the factory, the view-model keys and the component builder through these
 * getters.
 */
package app.di;

import app.viewmodelgraph.ViewModelGraphBuilder;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.internal.GeneratedComponent;

import java.util.Map;

/**
 * The activity component's abstract base: it injects the activity and gives the Hilt view-model
 * factory the registered view-model classes and the builder of the view-model component.
 */
public abstract class ActivityScopeComponent implements ActivityComponent, GeneratedComponent, MainActivityInjector,
        DefaultViewModelFactories.ActivityEntryPoint, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint {

    public abstract DefaultViewModelFactories.InternalFactoryFactory createFactory();

    /**
     * Keyed by view-model class.
     */
    public abstract Map<Class<?>, Boolean> viewModelClasses();

    public abstract ViewModelGraphBuilder createViewModelBuilder();

    /**
     * The three overrides are final, so a subclass can change only the providers, never which Hilt
     * getter maps to which one.
     */
    @Override
    public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        return createFactory();
    }

    @Override
    public final Map<Class<?>, Boolean> getViewModelKeys() {
        return viewModelClasses();
    }

    @Override
    public final ViewModelComponentBuilder getViewModelComponentBuilder() {
        return createViewModelBuilder();
    }
}
