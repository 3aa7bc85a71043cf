package app.compose.node;

import android.content.Context;

/**
 * The application-context module of the singleton component: holds the context that the bindings
 * needing one read.
 */
public final class AppContainer {
    public final Context context;

    public AppContainer(Context context) {
        this.context = context;
    }
}
