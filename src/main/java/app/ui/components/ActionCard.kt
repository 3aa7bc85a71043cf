/*
 * Wraps DownloadFileButtonContent in a BoxWithConstraints that takes the caller's modifier,
 * passing text and onClick through unchanged and a null placeholder through as an empty content
 * description.
 */
package app.ui.components

import android.annotation.SuppressLint
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

object ActionCard {
    /**
     * The constraints scope is never read, so the lint warning is suppressed.
     */
    @SuppressLint("UnusedBoxWithConstraintsScope")
    @Composable
    fun Content(
        modifier: Modifier = Modifier,
        text: String,
        placeholder: String? = null,
        onClick: () -> Unit
    ) {
        BoxWithConstraints(modifier = modifier) {
            DownloadFileButtonContent(
                onClick = onClick,
                text = text,
                contentDescription = placeholder.orEmpty()
            )
        }
    }
}
