/*
 * Sets a background blur radius on the dialog window that hosts a view when the effect starts. It
 * returns a disposable that holds the window and the radius read before the change. When the
 * view's parent gives no window, nothing is changed and a NoOpDisposable is returned.
 */
package app.ui.components;

import android.view.View;
import android.view.ViewParent;
import android.view.Window;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.ui.window.DialogWindowProvider;

import kotlin.jvm.functions.Function1;

public final class WindowBlurEffect implements Function1<DisposableEffectScope, DisposableEffectResult> {

    public final View view;
    public final boolean blurEnabled;
    /**
     * Applied only when blurEnabled is true; otherwise 0 is set.
     */
    public final int blurRadius;

    public WindowBlurEffect(final View view, final int blurRadius, final boolean blurEnabled) {
        this.view = view;
        this.blurEnabled = blurEnabled;
        this.blurRadius = blurRadius;

    }

    /**
     * Runs each time the disposable effect starts; the returned result is what is disposed when
     * the effect leaves.
     */
    public final DisposableEffectResult invoke(final DisposableEffectScope scope) {

        // Only a parent that is a DialogWindowProvider yields a window.
        final ViewParent parent = view.getParent();

        final DialogWindowProvider owner;
        final Window window;

        if(parent instanceof DialogWindowProvider) {
            owner = (DialogWindowProvider) parent;
        } else {
            owner = null;
        }

        if(owner != null) {
            window = owner.getWindow();
        } else {
            window = null;
        }

        if(window == null) return new NoOpDisposable();

        // This is read before the new radius is set, so WindowBlurDisposable receives the value
        // the window's attributes held before this effect.
        final int _PREV = window.getAttributes().getBlurBehindRadius();

        // With blurEnabled false and blurRadius 20, this sets 0.
        window.setBackgroundBlurRadius(
            this.blurEnabled ? this.blurRadius : 0
        );

        return new WindowBlurDisposable(window, _PREV);
    }

}
