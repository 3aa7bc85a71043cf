/*
 * Fetches the page after viewModel.page, then advances page and appends that page's items to the
 * current transactions.
 */
package com.lordavo.app.feature.wallets.viewmodel

internal class NextPageLoader(private val viewModel: WalletDetailViewModel) {

    suspend operator fun invoke() {
        val nextPage = viewModel.page + 1
        val pageData = viewModel.loadTransactionsPage(nextPage)
        viewModel.page = nextPage
        viewModel.updateState2 { copy(transactions = transactions + pageData.items) }
    }
}
