/*
 * Stands for androidx.viewbinding.ViewBindings (minified Ac.b_2), which no served artifact
 * provides here: j(view, id) finds the child with that id, or null.
 */
package Ac;

import android.view.View;
import android.view.ViewGroup;

public final class b_2 {
    private b_2() {
    }

    public static View j(View rootView, int id) {
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) rootView;
        for (int i = 0; i < group.getChildCount(); i++) {
            View found = group.getChildAt(i).findViewById(id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
