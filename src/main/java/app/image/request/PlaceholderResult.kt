package app.image.request

import android.graphics.drawable.Drawable
import coil.request.ImageRequest

/** A result that shows a placeholder (possibly none) while the image is not loaded. */
class PlaceholderResult(
    override val drawable: Drawable?,
    override val request: ImageRequest,
) : ImageResult()
