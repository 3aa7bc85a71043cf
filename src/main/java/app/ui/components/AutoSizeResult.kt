/*
 * Pairs a text style with the overflow mode used with it.
 */
package app.ui.components

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow

data class AutoSizeResult(val style: TextStyle, val overflow: TextOverflow) {
}
