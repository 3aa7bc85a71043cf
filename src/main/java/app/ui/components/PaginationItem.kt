/*
 * Models pagination entries as either a numbered page or one ellipsis marker.
 */
package app.ui.components

/**
 * Internal representation of pagination items.
 */
sealed interface PaginationItem {
  data class Page(val number: Int) : PaginationItem
  data object Ellipsis : PaginationItem
}
