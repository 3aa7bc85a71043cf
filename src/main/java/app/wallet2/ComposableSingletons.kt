/*
 * Holds four composable lambdas with a LazyItemScope receiver as object properties, so each is
 * created once and can be passed to a lazy list's item slots: a full-width 1dp divider, the
 * transaction-history title, and two that both show WalletItemPlaceholder.
 */
package app.wallet2

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors
import app.ui.theme.TextStyles

object ComposableSingletons {
    val LambdaSpacer: @Composable LazyItemScope.() -> Unit = {
        Divider(modifier = Modifier.fillMaxWidth(), thickness = 1.dp, color = AppColors.surface)
    }
    val LambdaTitle: @Composable LazyItemScope.() -> Unit = {
        val stringResource = stringResource(R.string.transaction_history)
        Text(
            text = stringResource,
            color = AppColors.secondary,
            style = TextStyles.titleSmall
        )
    }
    /**
     * Renders the same content as LambdaFooter; the two differ only in where a caller places them.
     */
    val LambdaEmptyState: @Composable LazyItemScope.() -> Unit = {
        WalletItemPlaceholder()
    }
    val LambdaFooter: @Composable LazyItemScope.() -> Unit = {
        WalletItemPlaceholder()
    }
}
