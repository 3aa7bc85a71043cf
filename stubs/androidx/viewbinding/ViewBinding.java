/*
 * Stands for androidx.viewbinding.ViewBinding, which no served artifact provides here: a
 * generated binding that gives its root view.
 */
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
