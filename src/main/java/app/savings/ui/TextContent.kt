/*
 * Builds a lazy-list item lambda that shows a note text with default horizontal padding.
 */
package app.savings.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.theme.AppDimens

/**
 * The text is captured now and drawn whenever the lazy list composes this item.
 */
fun TextContent(text: String):
    @Composable LazyItemScope.() -> Unit = {
    NoteText(
        text = text,
        modifier = Modifier.padding(horizontal = AppDimens.paddingDefault)
    )
}
