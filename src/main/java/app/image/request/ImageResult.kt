package app.image.request

import android.graphics.drawable.Drawable
import coil.request.ImageRequest

/** What an image request produced: the loaded drawable, or a placeholder shown meanwhile. */
sealed class ImageResult {
    abstract val drawable: Drawable?
    abstract val request: ImageRequest
}
