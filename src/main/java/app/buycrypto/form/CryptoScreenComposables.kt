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
import app.deposit.review.ComposeItems
import com.lordavo.app.R

/**
 * Draws one payment-method row at a fixed 60 dp height. isDisplay tints the background as
 * selected, and isBold adds the helper badge after the name.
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
        ComposeItems.drawStatusIcon(detail.type, detail.iconUrl, null)
        // weight(1f) gives the name all width left over from the icon and badge, so the badge
        // stays at the right edge. maxLines keeps long names from growing the row.
        Text(
            text = detail.name,
            color = AppColors.textPrimary,
            style = TextStyles.titleLarge,
            maxLines = 1,
            modifier = Modifier.weight(1f)
        )
        // The badge is shown only when isBold is true.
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
    // Keyed on section, so the selection check is rebuilt whenever the content state changes and
    // never holds an older one.
    val isSelected = remember(section) { PaymentMethodLambdas(0, section) }
    // Created once and kept across recompositions.
    val sortOrder = remember { TransactionSorter() }
    // When no item matches, the list shows EmptyContent with the current query.
    SearchableItemList(
        modifier = Modifier,
        items = section.paymentMethods,
        onSelect = onSelect,
        placeholderResId = placeholder,
        isSelected = isSelected,
        sortOrder = sortOrder,
        showSearchField = true,
        itemEmptyComposable = { query, viewModel -> EmptyContent(query = query, viewModel = viewModel) }
    )
}

@Composable
fun showConfirmDialog(
    state: CheckoutState.Content,
    onDismiss: () -> Unit,
    onConfirm: (Any?) -> Unit,
    modifier: Modifier = Modifier,
) {
    // onDismiss goes to the panel and onConfirm goes straight to the dialog content.
    ExpandablePanel(
        onDismissRequest = onDismiss,
        prominentSheet = true,
        title = stringResource(R.string.buycrypto_confirm_purchase),
        trailingClose = true,
    ) {
        ConfirmDialogContent(
            state = state,
            onConfirm = onConfirm,
        )
    }
}

/**
 * Small rounded badge showing the coming-soon text, used by showDetailCard.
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
