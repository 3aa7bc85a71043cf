package editor

import android.view.View

/**
 * The view an editor's input connection is opened on.
 */
interface EditorHost {
    val view: View
}
