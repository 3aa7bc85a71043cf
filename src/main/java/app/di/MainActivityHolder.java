/*
 * Base activity that lazily creates one ActivityComponentManager per instance, hands its component
 * to Hilt, and ties the saved-state holder to the activity's lifecycle. Injection runs from a
 * listener registered in the constructor, which fires when the context becomes available inside
 * super.onCreate; onCreate then primes the holder and onDestroy clears it.
 */
package app.di;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

/**
 * Base of {@code MainActivity}: owns the activity's component manager, so that entry points and the
 * Hilt view-model factory reach the activity component, injects the activity through
 * {@link MainActivityCallback} once it has a context, and makes the Hilt factory its default
 * view-model factory.
 */
public abstract class MainActivityHolder extends FragmentActivity implements GeneratedComponentManagerHolder {
    /**
     * Stays null unless onCreate finds a component-managing application, which is why onDestroy
     * checks it.
     */
    private SavedStateHandleHolder savedStateHandleHolder;
    /**
     * Volatile, so a manager created on one thread is seen fully built by others in the
     * double-checked read below.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    public boolean injected = false;

    public MainActivityHolder() {
        super();
        addOnContextAvailableListener(new MainActivityCallback(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a component-managing application gives access to the holder; otherwise nothing is
        // primed.
        if (getApplication() instanceof GeneratedComponentManager) {
            savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
            // An invalid holder gets this activity's default creation extras before any view model
            // needs them.
            if (savedStateHandleHolder.isInvalid()) {
                savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final ActivityComponentManager componentManager() {
        if (componentManager == null) {
            // The second null check under the lock keeps two racing threads from each creating a
            // manager.
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory serves Hilt view models and falls back to the platform default for the
        // rest.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
