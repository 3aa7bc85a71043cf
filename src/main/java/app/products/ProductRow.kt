/*
 * Holds the icon and title a product row shows, plus its action and section.
 */
package app.products

data class ProductRowUiModel(
    val action: ProductAction,
    val section: ProductSection,
    val iconRes: Int,
    val titleRes: Int
)
