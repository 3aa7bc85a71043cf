/*
 * Stands for androidx.viewbinding.ViewBinding (minified p4.a_2), which no served artifact
 * provides here: a generated binding that gives its root view.
 */
package p4;

import android.view.View;

public interface a_2 extends androidx.viewbinding.ViewBinding {
    View getRoot();
}
