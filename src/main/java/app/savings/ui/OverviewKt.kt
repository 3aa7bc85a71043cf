/*
 * Lays out the savings overview card: a header, an asset summary list, three fixed feature rows, a
 * checkbox and a confirm button. OverviewPanel passes its strings and lists straight down to
 * AssetListSection, which shortens each list with formatPreview and renders every holding through
 * AssetRow. SummaryRow draws the static feature rows. All data comes in through parameters and
 * leaves through callbacks, and none of these functions keeps state of its own.
 */
@file:JvmName("Overview")

package app.savings.ui

import app.R
import app.ui.components.ActionButton
import app.ui.components.ActionCard2
import app.ui.components.CheckboxToggle
import app.ui.theme.AppColors
import app.ui.theme.AppShapes
import app.ui.theme.TextStyles
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

/**
 * Overview sheet with the asset summary card, the feature rows, a checkbox and the action button.
 */
@Composable
fun OverviewPanel(
    modifier: Modifier = Modifier,
    assetType: String,
    riskClass: String,
    totalValue: String,
    taxableValue: String,
    portfolioItems: List<String>,
    historyStatuses: List<String>,
    historyDetails: List<String>,
    isLoading: Boolean,
    isPrivacy: Boolean,
    onTogglePrivacy: () -> Unit,
    onAction: (Boolean) -> Unit,
    onDismiss: () -> Unit
) {
    // The card's onClick and onAction both call onTogglePrivacy; inside, the checkbox reflects
    // isLoading and reports changes through onAction, and the confirm button calls onDismiss and
    // is enabled only when isLoading is true and isPrivacy is false, so isLoading true with
    // isPrivacy true gives a selected but disabled button.
    ActionCard2(
        modifier = modifier,
        onClick = onTogglePrivacy,
        onAction = onTogglePrivacy,
        title = stringResource(R.string.overview_title),
        icon = painterResource(R.drawable.ic_account_balance_wallet),
        scope = Arrangement.spacedBy(10.dp),
        trailing = IconLambdaHolder.iconLambda,
        actionLabel = stringResource(R.string.close),
        content = {
        // Header
        Text(
            text = stringResource(R.string.qt_manage_your_assets),
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 5.dp),
            color = AppColors.accent,
            textAlign = TextAlign.Start,
            style = TextStyles.bodyMedium
        )
        Text(
            text = stringResource(R.string.q_digital_footprint),
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Start,
            style = TextStyles.titleMedium
        )

        AssetListSection(
            modifier = Modifier.padding(vertical = 5.dp),
            assetType = assetType,
            riskClass = riskClass,
            totalValue = totalValue,
            taxableValue = taxableValue,
            portfolioItems = portfolioItems,
            historyStatuses = historyStatuses,
            historyDetails = historyDetails
        )

        // Feature rows
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // All three feature rows take their titles and values from string resources, so they
            // do not change with the panel's parameters.
            SummaryRow(
                iconRes = R.drawable.ic_calculate,
                title = stringResource(R.string.user_data),
                value = stringResource(R.string.dialog_lang_apply_prefix)
            )
            SummaryRow(
                iconRes = R.drawable.ic_science,
                title = stringResource(R.string.risk_avg_legend),
                value = stringResource(R.string.q_bal)
            )
            SummaryRow(
                iconRes = R.drawable.ic_diamond,
                title = stringResource(R.string.registration_status),
                value = stringResource(R.string.settings_portfolio_title)
            )
        }

        Text(
            text = stringResource(R.string.add_asset),
            modifier = Modifier.padding(vertical = 5.dp),
            textAlign = TextAlign.Center,
            style = TextStyles.titleMedium
        )

        CheckboxToggle(
            checked = isLoading,
            onCheckedChange = onAction,
            content = IconLambdaHolder.dialogLambda
        )

        val isRefreshEnabled = isLoading && !isPrivacy
        ActionButton(
            text = stringResource(R.string.overview_confirm),
            onClick = onDismiss,
            modifier = Modifier.fillMaxWidth(),
            enabled = isRefreshEnabled,
            isSelected = isPrivacy,
            height = 50.dp,
            style = TextStyles.button
        )

        Text(
            text = stringResource(R.string.add_entry),
            style = TextStyles.buttonText
        )
    })
}

/**
 * Icon in a rounded box followed by a title and a secondary line.
 */
@Composable
fun SummaryRow(
    modifier: Modifier = Modifier,
    iconRes: Int,
    title: String,
    value: String
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The background is painted in the icon shape before clipping, and the 8dp padding comes
        // last, so the glyph gets 22dp of the 38dp box; a null contentDescription marks the icon
        // as decorative for accessibility.
        Icon(
            painter = painterResource(iconRes),
            contentDescription = null,
            modifier = Modifier
                .size(38.dp)
                .background(AppColors.surface, AppShapes.icon)
                .clip(AppShapes.icon)
                .padding(8.dp),
            tint = AppColors.iconTint
        )
        // The weighted column takes the width left after the 38dp icon and the 10dp gap.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(3.dp)
        ) {
            Text(
                text = title,
                style = TextStyles.titleSmall
            )
            Text(
                text = value,
                color = AppColors.textSecondary,
                style = TextStyles.bodyLarge
            )
        }
    }
}

/**
 * Card listing the fiat, crypto, optional other and gold/silver holdings.
 */
@Composable
fun AssetListSection(
    modifier: Modifier,
    assetType: String,
    riskClass: String,
    totalValue: String,
    taxableValue: String,
    portfolioItems: List<String>,
    historyStatuses: List<String>,
    historyDetails: List<String>
) {
    val shape = AppShapes.card
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clip(shape)
            .background(AppColors.surface, shape)
            .padding(horizontal = 15.dp, vertical = 10.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp)
    ) {
        // The Fiat row previews up to four historyStatuses and shows riskClass as its value; with
        // five statuses the line ends in ", etc.".
        AssetRow(title = "Fiat", details = formatPreview(4, historyStatuses), value = riskClass)
        // The Crypto row previews up to three portfolioItems and shows assetType; an empty list
        // gives an empty preview, which AssetRow hides.
        AssetRow(title = "Crypto", details = formatPreview(3, portfolioItems), value = assetType)
        // The extra row appears only when there is at least one detail and totalValue has
        // non-whitespace text; its title joins every detail, and it has no preview line.
        if (historyDetails.isNotEmpty() && totalValue.isNotBlank()) {
            AssetRow(title = historyDetails.joinToString(", "), value = totalValue)
        }
        // Gold and Silver is always shown, with no details line.
        AssetRow(title = "Gold and Silver", value = taxableValue)
    }
}

/** Returns the first [count] items joined by ", ", with ", etc." appended if there are more. */
fun formatPreview(count: Int, list: List<String>): String {
    // An empty list gives an empty string, so it never gets the ", etc." suffix.
    if (list.isEmpty()) return ""
    // Example: count 3 with [A, B, C, D] gives "A, B, C"; count must not be negative, or take
    // throws IllegalArgumentException.
    val preview = list.take(count).joinToString(", ")
    // The suffix is added only when items were dropped, so [A, B, C, D] with count 3 becomes "A,
    // B, C, etc." and a list of exactly three stays as it is.
    return if (list.size > count) "$preview, etc." else preview
}

/** Holding title, its optional preview line under it, and the rate at the end. */
@Composable
fun AssetRow(title: String, details: String? = null, value: String) {
    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(10.dp), verticalAlignment = Alignment.CenterVertically) {
        // The weighted column takes the width the value text leaves, so the value keeps its
        // natural width at the end of the row.
        Column(modifier = Modifier.weight(1f)) {
            Text(text = title, style = TextStyles.titleSmall)
            // Null, empty or whitespace-only details skip the second line, and the check also
            // smart-casts details to non-null for Text.
            if (!details.isNullOrBlank()) Text(text = details, color = AppColors.textSecondary, style = TextStyles.bodyLarge)
        }
        Text(text = value, style = TextStyles.titleSmall)
    }
}
