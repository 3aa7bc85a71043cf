/*
 * Shows a secondary button with a fixed localized label as a lazy-list item, full width and inset
 * by the standard horizontal padding.
 */
package app.channels.picker

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.ui.components.SecondaryButton
import app.ui.theme.AppDimens as Dimens

internal class ClickableButtonContent(
    @JvmField
    val onClick: () -> Unit,
) {
    @Composable
    operator fun LazyItemScope.invoke() {
        // Every click goes straight to the onClick passed to the constructor.
        SecondaryButton(
            stringResource(2131953461),
            onClick,
            Modifier.fillMaxWidth().padding(horizontal = Dimens.horizontalPadding),
        )
    }
}
