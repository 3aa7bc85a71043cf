/*
 * Builds a lazy-list item lambda showing a banner button that forwards its click to the dismiss
 * callback.
 */
package app.savings.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.ui.components.BannerButton
import app.ui.theme.AppDimens

/**
 * The button text is resolved from a string resource when the lambda composes, and the button gets
 * default horizontal padding.
 */
fun DismissContent(onDismissRequest: () -> Unit):
    @Composable LazyItemScope.() -> Unit = {
    BannerButton(
        text = stringResource(R.string.no_transactions),
        modifier = Modifier.padding(horizontal = AppDimens.paddingDefault),
        onClick = onDismissRequest,
        iconRes = 16
    )
}
