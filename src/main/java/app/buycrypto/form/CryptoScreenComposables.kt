/*
 * Compose pieces of a payment-method picker. An expandable panel titled for confirming a purchase
 * wraps a searchable list of the checkout's deposit payment methods. Data flows one way from
 * CheckoutState.Content into the list, and a selection goes back out through the callback, which
 * is passed along unchanged. A single method row, with icon, name and an optional coming-soon
 * badge, can be drawn with showDetailCard.
 */
@file:JvmName("CryptoScreenComposables")

package app.buycrypto.form

import account.DepositPaymentMethod
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.checkout.CheckoutState
import app.ui.components.ExpandablePanel
import app.ui.components.SearchableItemList
import app.ui.theme.AppColors
import app.ui.theme.AppDimens
import app.ui.theme.AppShapes
import app.ui.theme.TextStyles
import app.deposit.review.drawStatusIcon
import com.lordavo.app.R

/**
 * Draws one 60 dp row. `isDisplay` tints the background with the selected colour and otherwise
 * leaves it transparent. `isBold` adds the coming-soon badge after the name.
 */
@Composable
fun showDetailCard(
    row: DepositPaymentMethod,
    isDisplay: Boolean,
    isBold: Boolean
) {
    val detail: DepositPaymentMethod = row
    val bold: Boolean = isBold
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(60.dp)
            .background(
                color = if (isDisplay) AppColors.selectedBackground else Color.Transparent,
                shape = RectangleShape
            )
            .padding(horizontal = AppDimens.horizontalPadding)
            .padding(vertical = 10.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        drawStatusIcon(detail.type, detail.iconUrl)
        // The name is capped at one line and takes the leftover width through weight(1f), which
        // keeps the badge pinned to the row's end.
        Text(
            text = detail.name,
            color = AppColors.textPrimary,
            style = TextStyles.titleLarge,
            maxLines = 1,
            modifier = Modifier.weight(1f)
        )
        if (bold) {
            showHelperText()
        }
    }
}

@Composable
fun showEmailField(
    section: CheckoutState.Content,
    onSelect: (Any?) -> Unit
) {
    val placeholder = stringResource(R.string.enter_recovery_email)
    // Remembered per section, a method counts as selected when its id equals the selected method's
    // id. With nothing selected, the comparison is against null, so only a method with a null id
    // could match.
    val isSelected = remember(section) { { method: DepositPaymentMethod -> method.id == section.selectedPaymentMethod?.id } }
    // Each row shows the method with its recently-used badge.
    val row = remember(section) { ReviewSheetLambda(section) }
    // Search keeps methods whose name contains the query, ignoring case, so "card" matches "Debit
    // Card"; a picked item goes straight to onSelect.
    SearchableItemList(
        modifier = Modifier,
        items = section.paymentMethods,
        onItemUpdate = onSelect,
        placeholder = placeholder,
        isSelected = isSelected,
        matchesQuery = { method, query -> method.name.contains(query, ignoreCase = true) },
        searchable = true,
        showDividers = false,
        itemContent = { method, selected -> row(method, selected) }
    )
}

/**
 * Shows the method list inside an expandable panel titled with the confirm-purchase string.
 * onDismiss becomes the panel's click handler, and onConfirm receives whatever item the list
 * reports.
 */
@Composable
fun showConfirmDialog(
    state: CheckoutState.Content,
    onDismiss: () -> Unit,
    onConfirm: (Any?) -> Unit,
    modifier: Modifier = Modifier,
) {
    ExpandablePanel(
        onClick = onDismiss,
        modifier = modifier,
        text = stringResource(R.string.buycrypto_confirm_purchase),
    ) {
        showEmailField(
            section = state,
            onSelect = onConfirm,
        )
    }
}

/**
 * The coming-soon badge: the text sits on the badge background colour and shape, padded 10 dp
 * across and 4 dp up and down.
 */
@Composable
fun showHelperText() {
    Text(
        modifier = Modifier
            .background(AppColors.badgeBackground, AppShapes.badge)
            .padding(horizontal = 10.dp, vertical = 4.dp),
        text = stringResource(R.string.comingSoon),
        color = AppColors.textPrimary,
        style = TextStyles.titleMedium
    )
}
