/*
 * Clears showPlaceholder once text is non-empty; it never sets it true.
 */
package app.ui.components

import androidx.compose.runtime.MutableState

internal suspend fun TextFieldPlaceholderEffect(
    text : String,
    showPlaceholder : MutableState<Boolean>
    ) {
    if (text.isNotEmpty()) showPlaceholder.value = false
}
