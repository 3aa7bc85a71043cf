/*
 * Products screen state as a UiState: search text and rows, both empty by default.
 */
package app.products

import app.toast.UiState

data class ProductsUiState(
    val searchQuery: String = "",
    val rows: List<ProductRowUiModel> = emptyList(),
) : UiState
