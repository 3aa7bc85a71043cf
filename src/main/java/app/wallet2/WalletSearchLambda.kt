package app.wallet2

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.R
import app.ui.components.SearchBar
import app.ui.theme.AppDimens
import app.wallet.WalletListState

// List item that shows the search field.
internal fun WalletSearchLambda(
    pickerState: WalletListState.Content,
    onQueryChanged: (String) -> Unit,
): @Composable LazyItemScope.() -> Unit = {
    SearchBar(
        query = pickerState.searchQuery,
        onQueryChange = onQueryChanged,
        placeholder = stringResource(R.string.search_hint),
        modifier = Modifier.fillMaxWidth().padding(horizontal = AppDimens.horizontalPadding),
    )
}
