/*
 * Pairs a numeric hold type with its optional name, as formatTypeLabel takes them.
 */
package app.hold.ui

internal data class HoldTypeFilterOption(
    val type: Int,
    val typeName: String?,
)
