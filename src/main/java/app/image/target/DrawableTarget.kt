package app.image.target

import android.graphics.drawable.Drawable

/** Callbacks for loading an image as a [Drawable]. */
interface DrawableTarget {
    /** Called with an optional placeholder. Does nothing by default. */
    fun onLoadStarted(placeholder: Drawable?) {
    }

    /** Called with the loaded drawable. Does nothing by default. */
    fun onSuccess(drawable: Drawable) {
    }
}
