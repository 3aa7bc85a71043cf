package app.di;

import app.activitygraph.ActivityGraphBuilder;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.lifecycle.RetainedLifecycle;
import dagger.hilt.internal.GeneratedComponent;

/**
 * The activity-retained component's abstract base: it outlives configuration changes, builds the
 * activity component ({@link #createBuilder()}) and holds the retained lifecycle that the Hilt
 * runtime clears when the activity finishes.
 */
public abstract class RetainedScopeComponent implements ActivityRetainedComponent, GeneratedComponent,
        ActivityComponentManager.ActivityComponentBuilderEntryPoint,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint {

    public abstract ActivityGraphBuilder createBuilder();

    public abstract RetainedLifecycle provideCache();

    @Override
    public final ActivityComponentBuilder activityComponentBuilder() {
        return createBuilder();
    }

    @Override
    public final ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        return (ActivityRetainedLifecycle) provideCache();
    }
}
