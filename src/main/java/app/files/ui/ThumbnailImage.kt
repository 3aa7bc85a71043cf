/*
 * Draws a thumbnail with Coil's AsyncImage and the app-wide image loader, filling the modifier's
 * bounds and fitting the image without cropping. Only byte array models are tinted with
 * AppColors.tint.
 */
package app.files.ui

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import app.ui.theme.AppColors
import coil.Coil
import coil.compose.AsyncImage

@Composable
fun showImage(data: Any, modifier: Modifier) {
    val context = LocalContext.current

    // Byte arrays are keyed by content hash, so a new array with the same bytes keeps the first
    // remembered array. Strings are keyed by equality and other models by hashCode.
    val model: Any = when (data) {
        is ByteArray -> remember(data.contentHashCode()) { data }
        is String -> remember(data) { data }
        else -> remember(data.hashCode()) { data }
    }

    val colorFilter = if (data is ByteArray) {
        ColorFilter.tint(AppColors.tint)
    } else {
        null
    }

    AsyncImage(
        model = model,
        contentDescription = null,
        imageLoader = Coil.imageLoader(context),
        modifier = modifier.fillMaxSize(),
        contentScale = ContentScale.Fit,
        colorFilter = colorFilter
    )
}
