/*
 * Turns a transaction into a tappable card row. showStatus derives a status color, formats the
 * creation time and reads the currency code, then calls showLabel, which wraps FileInfoContent in
 * a LabeledCard. showLabel changes the argument names when it forwards them: its text becomes the
 * row title, title becomes the trailing detail, and label becomes the colored trailing value.
 */
package app.files.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.core.util.ValueFormat
import app.transaction.Transaction
import app.transaction.TransactionKind
import app.ui.components.LabeledCard
import app.ui.theme.AppColors

@Composable
fun showStatus(
    modifier: Modifier = Modifier, transaction: Transaction, model: Any?, label: String,
    onClick: () -> Unit,
    amount: String? = null
) {
    val statusRaw = transaction.status
    // Recomputed only when the raw status changes. " Canceled" becomes "canceled" and then
    // "cancelled", so both spellings look up the same key. Any status that matches no entry falls
    // back to PENDING and gets the warning color.
    val statusKind = remember(statusRaw) {
        val statusKey = statusRaw.lowercase().trim().let { original ->
            if (original == "canceled") "cancelled" else original
        }
        TransactionKind.entries.firstOrNull { it.key == statusKey } ?: TransactionKind.PENDING
    }
    // Because this when is used as an expression, it must cover every TransactionKind entry, so a
    // new entry needs a branch here.
    val textColor: Color = when (statusKind) {
        TransactionKind.PENDING -> AppColors.warning
        TransactionKind.COMPLETED -> AppColors.success
        TransactionKind.FAILED -> AppColors.error
        TransactionKind.REJECTED -> AppColors.error
        TransactionKind.CANCELLED -> AppColors.neutral
    }
    val createdAt = remember(transaction.createdAt) {
        ValueFormat.formatUtcToLocal(transaction.createdAt)
    }
    val currency = transaction.currency.code

    // If amount is given, it replaces the status text. Otherwise the raw status is shown with its
    // first character uppercased, for example "pending" becomes "Pending". In both cases the color
    // still comes from the status.
    showLabel(
        modifier = modifier,
        text = currency,
        color = textColor,
        subtitle = createdAt,
        title = label,
        model = model,
        onClick = onClick,
        label = amount ?: statusRaw.replaceFirstChar { it.uppercase() }
    )

}

@Composable
fun showLabel(
    modifier: Modifier = Modifier,
    text: String,
    color: Color,
    subtitle: String,
    title: String,
    model: Any?,
    onClick: () -> Unit,
    label: String
) {
    LabeledCard(
        modifier = modifier,
        onClick = onClick,
        enabled = true
    ) {
        FileInfoContent(
            model = model,
            title = text,
            subtitle = subtitle,
            detail = title,
            value = label,
            color = color
        )
    }
}
