/*
 * Composable building blocks for a deposit review screen, styled with AppColors and TextStyles and
 * 15 dp horizontal insets. drawList carries the logic: it turns mixed items into label-value rows,
 * can make values tappable for copying, and appends an optional footer row.
 */
package app.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import account.DepositMetadataEntry
import app.ui.theme.AppColors
import app.ui.theme.TextStyles

/** The deposit confirmation's parts: header, rows with their footer, notices and notes. */

/** A row of a summary list: the label's string id and the value. */
data class SummaryItem(val labelRes: Int, val value: TextValue)

/**
 * Composable because rememberScrollState must be remembered in composition; each call site keeps
 * its own scroll position.
 */
@Composable
fun Modifier.scrollableContent(): Modifier = verticalScroll(rememberScrollState())

/**
 * A thin wrapper that passes the title and back action to AppTopBar.
 */
@Composable
fun drawBackHeader(title: String, onBack: () -> Unit) = AppTopBar(title = title, onBackClick = onBack)

@Composable
fun drawPaymentMethodHeader(title: String, subtitle: String?, iconUrl: String?) {
    /**
     * The icon appears only with a non-null URL and the subtitle only when non-null; otherwise the
     * title stands alone.
     */
    Row(Modifier.fillMaxWidth().padding(horizontal = 15.dp), horizontalArrangement = Arrangement.spacedBy(10.dp)) {
        iconUrl?.let { CurrencyIcon(modifier = Modifier, logoUrl = it) }
        Column {
            Text(title, color = AppColors.textPrimary, style = TextStyles.titleLarge)
            subtitle?.let { Text(it, color = AppColors.secondaryText, style = TextStyles.bodyMedium) }
        }
    }
}

/**
 * Rows of [DepositMetadataEntry] or [SummaryItem]; with [copyable] a tap on a value passes it to
 * [onCopy]. A [footerLabel] adds a last row.
 */
@Composable
fun drawList(
    items: List<Any>,
    onCopy: (String) -> Unit,
    copyable: Boolean,
    modifier: Modifier = Modifier,
    footerLabel: String? = null,
    footerValue: String? = null,
) {
    Column(modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        // The label comes from the string resource for a SummaryItem and from the key for a
        // DepositMetadataEntry. Anything else gets an empty label, with the item's toString as its
        // value.
        items.forEach { item ->
            val (label, value) = when (item) {
                is SummaryItem -> stringResource(item.labelRes) to item.value.value
                is DepositMetadataEntry -> item.key to item.value
                else -> "" to item.toString()
            }
            Row(Modifier.fillMaxWidth().padding(horizontal = 15.dp)) {
                Text(label, modifier = Modifier.weight(1f), color = AppColors.secondaryText, style = TextStyles.bodyMedium)
                // Only the value is tappable, and only when copyable; it hands on exactly the text
                // shown.
                Text(value, modifier = if (copyable) Modifier.clickable { onCopy(value) } else Modifier, color = AppColors.textPrimary, style = TextStyles.bodyMedium)
            }
        }
        // The footer needs a label; a null footerValue shows as empty text.
        if (footerLabel != null) {
            Row(Modifier.fillMaxWidth().padding(horizontal = 15.dp)) {
                Text(footerLabel, modifier = Modifier.weight(1f), color = AppColors.textPrimary, style = TextStyles.titleLarge)
                Text(footerValue.orEmpty(), color = AppColors.textPrimary, style = TextStyles.titleLarge)
            }
        }
    }
}

@Composable
fun drawInfoNotice(title: String, message: String, highlighted: Boolean, spacing: Dp) {
    // spacing separates title from message, and highlighted switches the title to the warning
    // colour.
    Column(Modifier.padding(horizontal = 15.dp), verticalArrangement = Arrangement.spacedBy(spacing)) {
        Text(title, color = if (highlighted) AppColors.warning else AppColors.textPrimary, style = TextStyles.labelLarge)
        Text(message, color = AppColors.secondaryText, style = TextStyles.bodyMedium)
    }
}

/**
 * Defaults to the secondary text colour used by the other parts.
 */
@Composable
fun drawNote(text: String, color: Color = AppColors.secondaryText) = Text(text, color = color, style = TextStyles.bodyMedium)
