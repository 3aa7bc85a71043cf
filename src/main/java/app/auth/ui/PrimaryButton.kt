/*
 * Renders a static forgot-password notice page: a back banner, a rounded card with a key icon
 * beside two lines of text, and a centered note below it. The only input is onTap, which is handed
 * to the banner's icon click. All text comes from string resources, so nothing on the page changes
 * with app state. Unlike the form screen, this column applies no status-bar padding itself.
 */
package app.auth.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.R
import androidx.compose.foundation.layout.statusBarsPadding
import app.ui.components.LabeledCard
import app.ui.components.renderPagerItem
import app.ui.theme.AppDimens
import app.ui.theme.TextStyles

/**
 * Forgot-password info screen: a back banner, a highlighted card with an icon and two lines,
 * and a centered note below it.
 */
@Composable
fun PrimaryButton(
    modifier: Modifier = Modifier,
    onTap: () -> Unit
) {
    renderPagerItem(modifier = modifier) {
        val colors = MaterialTheme.colorScheme
        Column(
            modifier = Modifier.fillMaxWidth().padding(horizontal = AppDimens.pScreen),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            LabeledCard(
                text = stringResource(R.string.scroll_cd_back),
                secondaryText = stringResource(R.string.auth_back_to_login),
                onIconClick = onTap,
                bottomPadding = AppDimens.spaceSection
            )
            // The background modifier comes before both paddings, so the rounded surfaceVariant
            // fill covers the padded area. Horizontal and vertical padding use separate dimens,
            // giving the card different side and top/bottom insets.
            Row(
                modifier = Modifier.fillMaxWidth()
                    .background(colors.surfaceVariant, RoundedCornerShape(AppDimens.radiusCard))
                    .padding(horizontal = AppDimens.pSurface)
                    .padding(vertical = AppDimens.pCardVertical),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The forgot title serves as the icon's content description for accessibility
                // services. The tertiary tint recolors the drawable rather than showing its own
                // colors.
                Icon(
                    painter = painterResource(R.drawable.ic_password_key),
                    contentDescription = stringResource(R.string.auth_forgot_title),
                    modifier = Modifier.size(AppDimens.empty),
                    tint = colors.tertiary
                )
                Spacer(Modifier.width(AppDimens.spaceSubsection))
                // The two lines sit in their own column so they stack beside the icon. The summary
                // uses primary and the detail uses onBackground to set them apart.
                Column {
                    Text(
                        text = stringResource(R.string.auth_forgot_email_summary),
                        color = colors.primary,
                        style = TextStyles.body
                    )
                    Text(
                        text = stringResource(R.string.auth_forgot_email_detail),
                        color = colors.onBackground,
                        style = TextStyles.body
                    )
                }
            }
            Spacer(Modifier.height(AppDimens.spaceSection))
            // fillMaxWidth lets TextAlign.Center center each line of a multi-line note across the
            // whole content width, not just within the text's own width.
            Text(
                text = stringResource(R.string.change_text),
                modifier = Modifier.fillMaxWidth(),
                color = colors.onBackground,
                textAlign = TextAlign.Center,
                style = TextStyles.body
            )
        }
    }
}
