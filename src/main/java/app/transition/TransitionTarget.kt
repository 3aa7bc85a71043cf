package app.transition

import android.graphics.drawable.Drawable
import app.image.target.DrawableTarget

/**
 * CrossfadeTransition reads drawable as the fade's starting image, and it may be null.
 */
interface TransitionTarget : DrawableTarget {

    /** The [Drawable] currently displayed by this target. */
    val drawable: Drawable?
}
