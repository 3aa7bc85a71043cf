package app.ui.components

import androidx.annotation.StringRes

/** How ItemList draws a summary row: as a key and value, or as a title over a subtitle. */
enum class PaymentSummaryFieldType { KeyValue, Text }

/**
 * One row of a payment summary. An explicit [label] wins over [labelResId]; a [copyable] row can be
 * tapped to copy its value.
 */
data class PaymentSummaryRowItem(
    @StringRes val labelResId: Int,
    val value: TextValue,
    val copyable: Boolean = false,
    val showsDividerBelow: Boolean = false,
    val highlightTrailing: Boolean = false,
    val label: String? = null,
    val type: PaymentSummaryFieldType = PaymentSummaryFieldType.KeyValue,
)
