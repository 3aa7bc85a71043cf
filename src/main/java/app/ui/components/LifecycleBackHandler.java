package app.ui.components;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedDispatcher;

/**
 * Lifecycle observer with two kinds: 0 tracks a selection listener, 1 forwards events to
 * ComponentActivity.a with the back dispatcher.
 */
public final class LifecycleBackHandler implements androidx.lifecycle.p_2 {
    public final int kind;
    public final Object target;
    public final androidx.lifecycle.r_2 owner;

    /**
     * Always kind 0; the other constructor always builds kind 1.
     */
    public LifecycleBackHandler(SelectionListener selectionListener, androidx.lifecycle.r_2 owner) {
        this.kind = 0;
        ContentState contentState = ContentState.FullBleed;
        this.target = selectionListener;
        this.owner = owner;
    }

    @Override
    public final void m(androidx.lifecycle.r_2 source, androidx.lifecycle.g_2.a_2 event) {
        Object obj = this.target;
        androidx.lifecycle.r_2 owner = this.owner;
        switch (this.kind) {
            case 0:
                SelectionListener selectionListener = (SelectionListener) obj;
                // Active states refresh the navigation state; inactive states clear the selection
                switch (event) {
                    case ON_CREATE:
                    case ON_START:
                    case ON_RESUME:
                        ContentState contentState = ContentState.FullBleed;
                        PaginationUi.updateNavigationState(selectionListener, owner);
                        break;
                    case ON_PAUSE:
                    case ON_STOP:
                    case ON_DESTROY:
                        // The listener may be null; then pause, stop and destroy do nothing, while
                        // create, start and resume still update navigation.
                        if (selectionListener != null) {
                            selectionListener.onSelected(null);
                        }
                        break;
                    // Any other event is ignored.
                    default:
                        break;
                }
                break;
            default:
                ComponentActivity componentActivity = (ComponentActivity) owner;
                ComponentActivity.a((OnBackPressedDispatcher) obj, componentActivity, source, event);
                break;
        }
    }

    public LifecycleBackHandler(ComponentActivity componentActivity, OnBackPressedDispatcher onBackPressedDispatcher) {
        this.kind = 1;
        this.target = onBackPressedDispatcher;
        this.owner = componentActivity;
    }
}
