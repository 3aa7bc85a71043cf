/*
 * Receives window attach and detach events for the view it holds.
 */
package app.image.request

import android.view.View

internal class ViewAttachListener(val view: View) : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(view: View) {
    }
    override fun onViewDetachedFromWindow(view: View) {
    }
}
