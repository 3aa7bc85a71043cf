/*
 * Draws a circular logo. It loads a remote image through Coil when the URI is usable, and
 * otherwise shows a local placeholder drawable. The outer box clips to a circle and can draw a
 * border ring. The content is then inset by the border width so the image sits inside that ring.
 * The image request is remembered per URI and context, so recomposing with the same inputs reuses
 * it.
 */
package app.ui.components

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors
import coil.compose.AsyncImage
import coil.request.ImageRequest
import coil.size.Precision
import coil.size.Scale

@Composable
@JvmName("UexLogoImage")
fun UexLogoImage(
    modifier : Modifier,
    uexLogoUri : String,
    showBorder : Boolean = false,
    borderWidth : Dp = 2.dp,
    borderColor : Color = AppColors.logoBorder
    ) {
    // Each branch loads a fixed drawable id. The "PREVIEW" value selects the first, and any other
    // value selects the second, which is only drawn when the URI is blank.
    val placeholder = if (uexLogoUri == "PREVIEW") painterResource(2131230947) else painterResource(2131231079)

    val context = LocalContext.current
    // Keyed on uexLogoUri and context, the request is rebuilt only when one of them changes.
    val imageRequest = remember(uexLogoUri, context) {
        // Hardware bitmaps are disabled and ARGB_8888 is forced, so the decoded image is a
        // full-colour software bitmap. Crossfade fades the image in once loading finishes.
        ImageRequest.Builder(context)
            .data(uexLogoUri)
            .scale(Scale.FILL)
            .precision(Precision.EXACT)
            .allowHardware(false)
            .bitmapConfig(Bitmap.Config.ARGB_8888)
            .crossfade(true)
            .build()
    }

    // The clip comes before the border, so the ring follows the same circle. Padding by
    // borderWidth applies even when showBorder is false, so the image always shrinks by that
    // inset, for example 2.dp on each side with the default.
    Box(
        modifier = modifier
            .clip(CircleShape)
            .then(
                if (showBorder) {
                    Modifier.border(borderWidth, borderColor, CircleShape)
                } else {
                    Modifier
                }
            )
            .padding(borderWidth),
        contentAlignment = Alignment.Center
    ) {
        // An empty or whitespace-only URI, or the preview marker, skips loading and draws the local placeholder.
        if (!uexLogoUri.isBlank() && uexLogoUri != "PREVIEW") {
            AsyncImage(
                model = imageRequest,
                contentDescription = null,
                modifier = Modifier
                    .fillMaxSize()
                    .clip(CircleShape),
                contentScale = ContentScale.Crop
            )
        } else {
            Image(
                painter = placeholder,
                contentDescription = null,
                modifier = Modifier
                    .fillMaxSize()
                    .clip(CircleShape),
                contentScale = ContentScale.Crop
            )
        }
    }
}
