/*
 * Provides small Compose building blocks for a deposit review screen: a currency logo, a generic
 * selectable row, a selection dialog and a status badge. drawSelectableRow is generic over the
 * item type and reads everything it shows through the caller's lambdas. Its only state of its own
 * is a remembered interaction source. drawDialog passes its list, selection and callbacks into
 * ExpandablePanel and ItemRow, and fills missing optional slots with an empty composable.
 * drawStatusIcon picks a bundled drawable by AccountStatus and loads a remote image with Coil only
 * for statuses that match neither a named case nor the fixed-logo ordinals.
 */
package app.deposit.review

import account.AccountStatus
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.ui.components.ExpandablePanel
import app.ui.components.CurrencyIcon
import app.ui.theme.AppColors
import app.ui.theme.AppDimens
import app.ui.theme.TextStyles
import coil.compose.AsyncImage
import androidx.compose.foundation.shape.RoundedCornerShape

/**
 * A null value is replaced with an empty string before it reaches CurrencyIcon, so the icon always
 * gets a non-null URL, and the caller's modifier is extended with a fixed 24 dp size.
 */
@Composable fun drawLabel(modifier: Modifier = Modifier, getText: String?){
    CurrencyIcon(modifier = modifier.size(24.dp), logoUrl = getText ?: "")
}
@Composable
fun <T>drawSelectableRow(
    item: T,
    isSelected: Boolean, getTitle: (@Composable (T) -> String), getSubtitle: (@Composable (T) -> String?), onClick: () -> Unit,
    leadingContent: (@Composable (T) -> Unit)?,
    trailingContent: (@Composable (T) -> Unit)?,
){
    Column(modifier = Modifier.fillMaxWidth()) {
        // Each row is a fixed 60 dp tall whatever its content, and isSelected switches its
        // background. The click uses indication = null, so pressing shows no ripple and the
        // selected background is the only visual feedback. The interaction source is remembered so
        // it survives recomposition.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(60.dp)
                .background(
                    color = if (isSelected) AppColors.selected else Color.Transparent,
                    shape = RectangleShape,
                )
                .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null, onClick = onClick)
                .padding(horizontal = AppDimens.rowPadding, vertical = 10.dp),
            verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            // Leading and trailing slots are optional; when one is null nothing is drawn, and the
            // spacedBy(10.dp) gap appears only between children that are actually present.
            leadingContent?.invoke(item)
            // weight(1f) gives the text column all the width left after the leading and trailing
            // content are measured, so a long title narrows the text area instead of pushing the
            // trailing content off the row.
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = getTitle(item),
                    style = TextStyles.titleLarge,
                    color = AppColors.textPrimary,
                )
                // Null and blank subtitles are treated alike. For a subtitle of "  ", takeIf
                // yields null, the second Text is skipped and the title sits alone in the row.
                val subtitle = getSubtitle(item)?.takeIf { it.isNotBlank() }
                if (subtitle != null) {
                    Text(
                        modifier = Modifier.padding(top = 4.dp),
                        text = subtitle,
                        style = TextStyles.titleMedium,
                        color = AppColors.subtitle,
                    )
                }
            }
            trailingContent?.invoke(item)
        }
        // The divider reuses the selection color and sits below the clickable Row, so it is
        // outside the tap area.
        HorizontalDivider(modifier = Modifier.fillMaxWidth(), thickness = 1.dp, color = AppColors.selected)
    }

}
@Composable fun <T> drawDialog(
    title : String,
    onDismiss : () -> Unit,
    items: List<T>,
    selectedItem: T?,
    itemContent: @Composable (T?) -> String,
    trailingContent: @Composable (T?) -> String,
    onItemClick: (T?) -> Unit,
    labelProvider: ((T?) -> String)? = null,
    headerContent: (@Composable (T?) -> Unit)? = null,
    footerContent: (@Composable (T?) -> Unit)? = null
) {
    // ItemRow takes non-null slot lambdas, so this empty composable stands in whenever
    // headerContent or footerContent is null.
    val noSlot: @Composable (T?) -> Unit = {}
    ExpandablePanel(onClick = onDismiss, text = title) {
        Column {
        // Arguments are mapped by role rather than by matching name: itemContent goes to
        // headerContent, trailingContent to rowFooter, headerContent to entryIcon and
        // footerContent to rowTrailing. onDismiss goes both to the panel and to ItemRow.
        ItemRow(
            itemKey = labelProvider,
            items = items,
            selectedItem = selectedItem,
            headerContent = itemContent,
            rowFooter = trailingContent,
            onItemSelected = onItemClick,
            onDismissRequest = onDismiss,
            entryIcon = headerContent ?: noSlot,
            rowTrailing = footerContent ?: noSlot,
            entryLimit = items.size
        )
        }
    }
}

@Composable fun drawStatusIcon(
    status: account.AccountStatus,
    logo: String?,
    modifier: Modifier = Modifier
){
    // Named statuses are tested first; any status not listed falls to the else branch, where its
    // ordinal decides the image.
    when(status){
        AccountStatus.CARD -> {
            Row(
                modifier = modifier.height(24.dp),
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The CARD case shows two 34 dp wide drawables side by side in a 24 dp high row
                // with a 4 dp gap, 72 dp wide in total.
                Image(
                    painter = painterResource(id = main.R.drawable.logo_dddd),
                    contentDescription = null,
                    modifier = modifier.height(24.dp).width(34.dp),
                    contentScale = ContentScale.FillHeight
                )
                Image(
                    painter = painterResource(id = main.R.drawable.dbo_item),
                    contentDescription = null,
                    modifier = modifier.height(24.dp).width(34.dp),
                    contentScale = ContentScale.FillHeight
                )
            }

        }
        AccountStatus.PAYPAL -> {
            Image(
                painter = painterResource(id = main.R.drawable.logo_normal),
                contentDescription = null,
                modifier = modifier.height(24.dp).width(84.dp),
                contentScale = ContentScale.FillHeight
            )
        }
        AccountStatus.APPLE_PAY -> {
            Image(
                painter = painterResource(id = main.R.drawable.blocked),
                contentDescription = null,
                modifier = modifier
                    .clip(RoundedCornerShape(5.dp))
                    .height(24.dp)
                    .width(45.dp),
                contentScale = ContentScale.FillHeight
            )
        }
        // Unlike the APPLE_PAY case, this image is not clipped; the rounded shape only shapes the
        // green background drawn behind the drawable.
        AccountStatus.GOOGLE_PAY -> {
            Image(
                painter = painterResource(id = main.R.drawable.pending),
                contentDescription = null,
                modifier = modifier
                    .width(45.dp)
                    .height(24.dp)
                    .background(Color(0xFF87EA5C), RoundedCornerShape(5.dp)),
                contentScale = ContentScale.FillHeight
            )

        }
        else -> {
            // The fifth and sixth statuses share a fixed logo; the rest show the remote one
            if (status.ordinal == 4 || status.ordinal == 5) {
                Image(
                    painter = painterResource(id = main.R.drawable.logo_default),
                    contentDescription = null,
                    modifier = modifier.size(24.dp),
                    contentScale = ContentScale.FillHeight
                )
            } else {
                // A null or blank logo leaves this branch empty, so no 24 dp space is reserved and
                // the surrounding layout closes up.
                val imageUrl = logo?.takeIf { it.isNotBlank() }
                if (imageUrl != null) {
                    AsyncImage(
                        model = imageUrl,
                        contentDescription = null,
                        modifier = modifier.size(24.dp),
                        contentScale = ContentScale.FillHeight
                    )
                }
            }
        }
    }
}
