package app.image.target

import android.view.View

/**
 * Marker for a [DrawableTarget] bound to a view of type [T].
 */
interface ViewTarget<T : View> : DrawableTarget
