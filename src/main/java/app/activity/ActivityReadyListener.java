package app.activity;

import android.content.Context;

import androidx.activity.ComponentActivity;
import androidx.activity.contextaware.OnContextAvailableListener;

/**
 * Listener that an activity base installs to run once the activity has its context (before
 * {@code onCreate}); the context it is handed is the activity itself.
 */
public interface ActivityReadyListener extends OnContextAvailableListener {
    void onActivityReady(ComponentActivity activity);

    @Override
    default void onContextAvailable(Context context) {
        onActivityReady((ComponentActivity) context);
    }
}
