/*
 * Shows the withdraw-method picker. PaymentScreen keeps a chosen id and a string selection in
 * saveable state holders and hands those holders, the method list and the callbacks to
 * WithdrawMethodsContent inside a full-size column. PaymentMethodRow draws one tappable card: an
 * icon picked from its PayoutMethodType, a label, a description and a selection indicator. It
 * holds no state of its own, so the caller decides selected and reacts in onClick. pool is the
 * rounded shape that every card uses for clipping, border and background.
 */
package app.channels.picker

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.state.AccountChangeResult
import app.state.AccountType
import app.ui.components.showSelectionIcon
import app.ui.theme.AppColors
import app.ui.theme.TextStyles
import app.withdraw.ui.ReviewUi.showStatusIcon

/**
 * One shape shared by clip, border and background keeps all three on the same 16 dp corners.
 */
val pool: RoundedCornerShape = RoundedCornerShape(16.dp)

/**
 * Stateless: the highlight follows selected alone, so a tap changes nothing visible until the
 * caller passes a new value.
 */
@Composable
fun PaymentMethodRow(
    method: PayoutMethodType,
    label: String,
    description: String,
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Starting from the caller's modifier means any modifiers the caller supplied are applied
    // before width, clipping and click handling.
    val cardWidth = modifier.fillMaxWidth()
    // A selected card gets an accent border and an outline-coloured fill. An unselected one gets
    // an outline border and a surface fill, so the outline colour moves from border to fill on
    // selection.
    val borderColor = if (selected) AppColors.accent else AppColors.outline
    val containerColor = if (selected) AppColors.outline else AppColors.surface

    // clip comes before clickable so the touch ripple stays inside the rounded corners. padding
    // comes last, so the tappable area includes the padding.
    Row(
        modifier = cardWidth
            .clip(pool)
            .border(1.dp, borderColor, pool)
            .background(containerColor, pool)
            .clickable(onClick = onClick)
            .padding(horizontal = 20.dp, vertical = 15.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives the text column all the width left over, so the 30 dp selection icon on
        // the right is never squeezed.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(5.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The when is an expression with no else, so adding a PayoutMethodType value
                // breaks compilation until it is mapped here. Both PayPal variants share the
                // PAYPAL icon.
                showStatusIcon(
                    when (method) {
                        PayoutMethodType.PAYPAL_STANDARD,
                        PayoutMethodType.PAYPAL_EXPRESS,
                        -> AccountType.PAYPAL
                        PayoutMethodType.ZELLE -> AccountType.ZELLE
                        PayoutMethodType.WISE -> AccountType.WISE
                        PayoutMethodType.BANK_WIRE -> AccountType.BANK
                    },
                    null,
                )

                Text(
                    text = label,
                    color = AppColors.textPrimary,
                    style = TextStyles.titleLarge,
                )
            }

            Text(
                text = description,
                color = AppColors.textSecondary,
                style = TextStyles.bodyLarge,
            )
        }

        // The indicator receives the same selected flag as the colours above, so the icon and the
        // card highlight never disagree.
        showSelectionIcon(selected, Modifier.size(30.dp))
    }
}

/**
 * The selection and the transfer-type state start empty. The state holders themselves are passed
 * down, not their values, so WithdrawMethodsContent can read and update them.
 */
@Composable
fun PaymentScreen(
    methods: List<AccountChangeResult>,
    onBack: () -> Unit,
    onSelect: (Int, String?) -> Unit,
    modifier: Modifier = Modifier,
) {
    // rememberSaveable keeps both values across configuration changes and process recreation,
    // since nullable Int and String are saveable. Both start as null.
    var selectedId = rememberSaveable { mutableStateOf<Int?>(null) }
    var beforeSelection = rememberSaveable { mutableStateOf<String?>(null) }

    Column(modifier = modifier.fillMaxSize()) {
        // A new WithdrawMethodsContent is built on every recomposition. The selection lives in the
        // saveable holders outside it, so rebuilding the object does not reset the choice.
        with(
            WithdrawMethodsContent(
                onBack = onBack,
                methods = methods,
                selectedIdState = selectedId,
                onSelect = onSelect,
                selectedAccountState = beforeSelection,
            ),
        ) { invoke() }
    }
}
