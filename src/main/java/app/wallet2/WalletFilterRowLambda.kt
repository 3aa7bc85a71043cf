package app.wallet2

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.theme.AppDimens

// List item that shows the row of wallet action buttons.
internal fun WalletFilterRowLambda(
    primaryAction: () -> Unit,
    secondaryAction: () -> Unit,
    tertiaryAction: () -> Unit,
    quaternaryAction: () -> Unit,
    quinaryAction: () -> Unit,
    senaryAction: () -> Unit,
): @Composable LazyItemScope.() -> Unit = {
    WalletActions(
        Modifier.fillMaxWidth().padding(horizontal = AppDimens.horizontalPadding),
        primaryAction,
        secondaryAction,
        tertiaryAction,
        quaternaryAction,
        quinaryAction,
        senaryAction,
    )
}
