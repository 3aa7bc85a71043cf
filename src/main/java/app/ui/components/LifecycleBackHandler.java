/*
 * Reacts to lifecycle events in one of two modes, fixed by the constructor used. The
 * selection-listener mode calls PaginationUi.updateVisibleForFragment on create, start and resume,
 * and calls onSelected(null) on pause, stop and destroy. The activity mode passes the activity's
 * back-invoked dispatcher to an OnBackPressedDispatcher on ON_CREATE only. onStateChanged never
 * reads its source argument; it always uses the owner captured at construction.
 */
package app.ui.components;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedDispatcher;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * Lifecycle observer with two kinds: 0 tracks a selection listener, 1 hands the activity's back
 * invoker to its back dispatcher once the activity is created (what ComponentActivity registers).
 */
public final class LifecycleBackHandler implements LifecycleEventObserver {
    public final int kind;
    public final Object target;
    public final LifecycleOwner owner;

    public LifecycleBackHandler(SelectionListener selectionListener, LifecycleOwner owner) {
        this.kind = 0;
        ContentState contentState = ContentState.FullBleed;
        this.target = selectionListener;
        this.owner = owner;
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        Object obj = this.target;
        LifecycleOwner owner = this.owner;
        switch (this.kind) {
            case 0:
                SelectionListener selectionListener = (SelectionListener) obj;
                // Active states refresh the navigation state; inactive states clear the selection
                switch (event) {
                    case ON_CREATE:
                    case ON_START:
                    case ON_RESUME:
                        ContentState contentState = ContentState.FullBleed;
                        PaginationUi.updateVisibleForFragment(selectionListener, owner);
                        break;
                    case ON_PAUSE:
                    case ON_STOP:
                    case ON_DESTROY:
                        // The null check lets this mode run with a null listener, though the
                        // resume path still passes that null to updateVisibleForFragment.
                        if (selectionListener != null) {
                            selectionListener.onSelected(null);
                        }
                        break;
                    // Only ON_ANY can reach this branch, and it does nothing.
                    default:
                        break;
                }
                break;
            default:
                // The cast holds because only the second constructor sets kind 1, and it always
                // stores a ComponentActivity as owner.
                ComponentActivity componentActivity = (ComponentActivity) owner;
                if (event == Lifecycle.Event.ON_CREATE) {
                    ((OnBackPressedDispatcher) obj).setOnBackInvokedDispatcher(componentActivity.getOnBackInvokedDispatcher());
                }
                break;
        }
    }

    public LifecycleBackHandler(ComponentActivity componentActivity, OnBackPressedDispatcher onBackPressedDispatcher) {
        this.kind = 1;
        this.target = onBackPressedDispatcher;
        this.owner = componentActivity;
    }
}
