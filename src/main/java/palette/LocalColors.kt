/*
 * Reads the current MaterialTheme colour scheme for the calling composable; as a read-only
 * composable getter, it writes nothing to the composition.
 */
package palette

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable

/** The colours of the current theme. */
object LocalColors {
    val current: ColorScheme
        @Composable
        @ReadOnlyComposable
        get() = MaterialTheme.colorScheme
}
