/*
 * Draws one funds-on-hold card with a header row and a lower section that holds the button label
 * and date range and appears only while showButton is true. The header row holds a status icon,
 * the title, an optional description, the auto-sized amount and a tinted verified icon. iconAlpha
 * and showButton are read during composition, so a change to either recomposes the card.
 * animateContentSize smooths the height change when the lower section appears or disappears.
 */
package app.holds.ui

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.hold.ui.HoldItemViewData
import app.ui.components.AutoSizeText
import app.ui.theme.AppColors
import app.ui.theme.AppDimens
import app.ui.theme.TextStyles
import com.lordavo.app.R

@Composable
internal fun FundsOnHoldContent(
    buttonLabel: String,
    holdDetails: HoldItemViewData,
    description: String?,
    title: String,
    iconAlpha: State<Float>,
    showButton: MutableState<Boolean>
) {
    // animateContentSize comes before padding, so the animated size includes the content padding.
    Column(
        modifier = Modifier.fillMaxWidth().animateContentSize().padding(AppDimens.contentPadding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The 48dp minimum keeps the header row from shrinking when both texts are short.
        Row(
            modifier = Modifier.fillMaxWidth().heightIn(min = 48.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A null typeName is passed as an empty string.
            showStatusIcon(holdDetails.type, holdDetails.typeName.orEmpty())
            Column(
                verticalArrangement = Arrangement.spacedBy(5.dp),
                horizontalAlignment = Alignment.Start
            ) {
                Text(title, maxLines = 1, overflow = TextOverflow.Ellipsis, style = TextStyles.titleMedium)
                // With a null description the title sits alone in this column.
                if (description != null) {
                    showIconLabel(description)
                }
            }
            // The amount is kept to one line, with 10sp passed as the smallest font size.
            AutoSizeText(
                holdDetails.amountText,
                style = TextStyles.titleLarge.copy(textAlign = TextAlign.End),
                maxLines = 1,
                minFontSize = 10.sp
            )
            // The null content description makes the icon decorative for accessibility, and its
            // opacity follows iconAlpha.
            Icon(
                painterResource(R.drawable.ic_xorg_verified_12),
                null,
                Modifier.size(20.dp).alpha(iconAlpha.value),
                tint = AppColors.accent
            )
        }
        if (showButton.value) {
            Text(
                text = buttonLabel,
                modifier = Modifier.padding(vertical = 15.dp),
                color = AppColors.accent,
                style = TextStyles.bodyLarge
            )
            // Missing ISO timestamps are passed as empty strings, and the description is passed
            // even when it is null.
            showDateRange(holdDetails.createdAtIso.orEmpty(), holdDetails.expiredAtIso.orEmpty(), description)
        }
    }
}
