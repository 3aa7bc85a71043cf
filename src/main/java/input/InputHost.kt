package input

import android.view.View

/**
 * The view a text input connection is opened on.
 */
interface InputHost {
    val view: View
}
