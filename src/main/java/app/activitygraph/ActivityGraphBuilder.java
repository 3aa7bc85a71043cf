/*
 * Collects the activity, then build() creates a ViewModelModule from the component and module
 * given at construction. activity() must be called before build(), which otherwise throws
 * IllegalStateException. The activity is checked but is not passed into the result.
 */
package app.activitygraph;

import android.app.Activity;

import app.di.AppComponent;
import app.di.ApplicationModule;
import app.di.ViewModelModule;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;

/**
 * Builder of the activity component ({@link ViewModelModule}) for one activity.
 */
public final class ActivityGraphBuilder implements ActivityComponentBuilder {
    public final AppComponent component;
    public final ApplicationModule retained;
    public Activity activity;

    public ActivityGraphBuilder(AppComponent component, ApplicationModule retained) {
        this.component = component;
        this.retained = retained;
    }

    @Override
    public ActivityGraphBuilder activity(Activity activity) {
        // A null activity is rejected right away, so it fails at the setter rather than later in
        // build.
        if (activity == null) {
            throw new NullPointerException("activity");
        }
        this.activity = activity;
        return this;
    }

    @Override
    public ActivityComponent build() {
        if (activity == null) {
            throw new IllegalStateException(Activity.class.getCanonicalName() + " must be set");
        }
        return new ViewModelModule(component, retained);
    }
}
