/*
 * Builds a Compose account settings screen from an optional AccountHomeSnapshot, along with the
 * dialog, avatar, card and row composables it is made from. UsageCard reads the snapshot, or falls
 * back to a placeholder string when it is null. It derives a progress label and a completion flag
 * from data.progress, then passes these values and the caller's callbacks down into ProfileCard,
 * SettingCheckItem, InfoBanner and the shared settings rows. The composables here keep no state
 * beyond remembered interaction sources. Toggle positions, dialog visibility and the snapshot all
 * come from parameters, so the screen changes only when the caller recomposes it with new values.
 */
package account.ui

import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.account.AccountHomeSnapshot
import app.ui.components.ChevronIcon
import app.ui.components.ConfirmationDialog
import app.ui.components.SettingsButton
import app.ui.components.SettingsItemCard
import app.ui.components.SettingsNavigationRow
import app.ui.components.SettingsToggleRow
import app.ui.components.SettingsValueRow
import app.ui.components.scrollWithIndicator
import app.ui.theme.AppColors
import app.ui.theme.AppDimens
import app.ui.theme.TextStyles
import coil.compose.AsyncImage
import coil.request.ImageRequest

/**
 * Horizontal margin of the UsageCard scroll column.
 */
val OuterPadding = 20.dp

/**
 * Top padding of the UsageCard scroll column.
 */
val InnerPadding = 10.dp

/**
 * Bottom padding of the UsageCard scroll column, and the base value ButtonSpacing copies.
 */
val SectionSpacing = 16.dp

/**
 * Alias of SectionSpacing, so changing SectionSpacing also moves every gap between UsageCard's
 * sections and the footer's bottom padding.
 */
val ButtonSpacing = SectionSpacing

val ItemSpacing = 8.dp

/**
 * Alias of ItemSpacing, used only for the gap between ProfileCard and SettingCheckItem.
 */
val IconSpacing = ItemSpacing

/**
 * Dismissible confirmation dialog whose visibility is passed straight through from open. Both
 * buttons call the caller's lambdas, and nothing here hides the dialog on its own. Its dismiss
 * text uses the same resource as AlertDialogContent.
 */
@Composable
fun WarningDialogContent(
    open: Boolean,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
) {
    ConfirmationDialog(
        dismissible = true,
        title = stringResource(2131951695),
        message = stringResource(2131951694),
        dismissText = stringResource(2131951857),
        confirmText = stringResource(2131951693),
        visible = open,
        onConfirm = onConfirm,
        onDismiss = onDismiss,
    )
}

/**
 * Renders the whole settings column. Every value shown comes from data or the Boolean and Int
 * parameters, and every tap is forwarded to one of the callback parameters. The optional callbacks
 * default to empty lambdas, so an unset row still draws but does nothing when tapped.
 */
@Composable
fun UsageCard(
    data: AccountHomeSnapshot? = null,
    showPreviewOnly: Boolean = false,
    buyingTick: Int = 0,
    onSkyChange: () -> Unit,
    onTauChange: () -> Unit,
    onUpgrade: () -> Unit,
    onAddBalance: () -> Unit,
    onPrimaryBalanceClick: () -> Unit = {},
    onAutoDeposit: () -> Unit = {},
    currencyHidden: Boolean = false,
    amountHidden: Boolean = false,
    balanceVisible: Boolean = false,
    amountVisible: Boolean = false,
    onToggleCurrency: () -> Unit = {},
    onToggleAmount: (Boolean) -> Unit = {},
    onHideBalances: (Boolean) -> Unit = {},
    onCountClick: () -> Unit = {},
) {
    val clipboardManager = LocalClipboardManager.current
    val context = LocalContext.current
    // Resolved here during composition because stringResource cannot be called inside the
    // non-composable copy lambda that shows the toast.
    val copiedMessage = stringResource(2131951723)
    val placeholder = stringResource(2131951707)
    // With no snapshot, name, id and email all show the same placeholder text. The copy action
    // would then put that placeholder on the clipboard.
    val name = if (data != null) data.name else placeholder
    val accountId = if (data != null) data.accountId else placeholder
    val email = if (data != null) data.email else placeholder
    // With a snapshot, completedSteps() of 2 yields "2/3". With null data the if yields null and
    // the elvis falls back to the resource string. The template itself is never null, so the
    // fallback applies only to null data.
    val progressLabel = (if (data != null) "${data.progress.completedSteps()}/3" else null)
        ?: stringResource(2131951674)
    // Requires both isVerified and isConfirmed and does not look at completedSteps(). It chooses
    // between the plain navigation row and InfoBanner further down.
    val progressComplete = data != null && data.progress.isVerified && data.progress.isConfirmed
    Box(modifier = Modifier.fillMaxSize()) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .scrollWithIndicator(rememberScrollState())
                .padding(horizontal = OuterPadding)
                .padding(top = InnerPadding, bottom = SectionSpacing)
                // Dimmed while loading and no account data is available yet
                .alpha(if (showPreviewOnly && data == null) 0.65f else 1f),
        ) {
            Column(verticalArrangement = Arrangement.spacedBy(IconSpacing)) {
                // The account id is passed as initials, so it is the text shown beside the email
                // line. A tap on the card body calls onSkyChange.
                ProfileCard(
                    name = name,
                    email = stringResource(2131951724),
                    initials = accountId,
                    memberSince = stringResource(2131951722),
                    onCopy = onSkyChange,
                    // Copies the account id to the clipboard and confirms with a toast
                    onEmailUs = {
                        clipboardManager.setText(AnnotatedString(accountId))
                        Toast.makeText(context, copiedMessage, Toast.LENGTH_SHORT).show()
                    },
                    avatarUrl = if (data != null) data.avatarUrl else null,
                )
                // Title and isSelected both switch at completedSteps() >= 3. When selected,
                // SettingCheckItem hides its subtitle badge, so progressLabel is only visible
                // while fewer than 3 steps are done.
                SettingCheckItem(
                    title = stringResource(if (data != null && data.progress.completedSteps() >= 3) 2131951676 else 2131951675),
                    subtitle = progressLabel,
                    action = stringResource(2131951859),
                    onClick = onAddBalance,
                    isSelected = data != null && data.progress.completedSteps() >= 3,
                )
            }
            Spacer(modifier = Modifier.height(ButtonSpacing))
            Column(verticalArrangement = Arrangement.spacedBy(ItemSpacing)) {
                SettingsGroup(stringResource(2131951731))
                SettingsValueRow(label = stringResource(2131951735), value = email, clickable = false)
                SettingsButton(
                    text = stringResource(2131951740),
                    onClick = onTauChange,
                    modifier = Modifier.fillMaxWidth(),
                    icon = { ChevronIcon() },
                )
                // Both branches use the same title resource, and either one calls onUpgrade when
                // tapped.
                if (progressComplete) {
                    SettingsNavigationRow(text = stringResource(2131951738), onClick = onUpgrade)
                } else {
                    InfoBanner(
                        title = stringResource(2131951738),
                        subtitle = stringResource(2131951739),
                        onDismiss = onUpgrade,
                    )
                }
                // Shows currencyHidden as its state and reports the new value through
                // onToggleAmount. It is disabled whenever amountHidden is true.
                SettingsToggleRow(
                    text = stringResource(2131951737),
                    checked = currencyHidden,
                    onCheckedChange = onToggleAmount,
                    enabled = !amountHidden,
                )
                // Shows balanceVisible and reports changes through onHideBalances. It is disabled
                // whenever amountVisible is true.
                SettingsToggleRow(
                    text = stringResource(2131951733),
                    checked = balanceVisible,
                    onCheckedChange = onHideBalances,
                    enabled = !amountVisible,
                )
                // buyingTick picks the plural form and also fills the format argument. For
                // example, 1 and 5 can select different quantity strings under the locale's plural
                // rules. The default of 0 shows the zero or other form.
                SettingsValueRow(
                    label = stringResource(2131951734),
                    value = pluralStringResource(2131820544, buyingTick, buyingTick),
                    clickable = true,
                    onClick = onCountClick,
                )
            }
            Spacer(modifier = Modifier.height(ButtonSpacing))
            Column(verticalArrangement = Arrangement.spacedBy(ItemSpacing)) {
                SettingsGroup(stringResource(2131951732))
                SettingsNavigationRow(text = stringResource(2131951753), onClick = onPrimaryBalanceClick)
                SettingsNavigationRow(text = stringResource(2131951749), onClick = onAutoDeposit)
            }
            Spacer(modifier = Modifier.height(ButtonSpacing))
            // Uses the same resource as the title of AlertDialogContent and calls
            // onToggleCurrency.
            SettingsNavigationRow(text = stringResource(2131952433), onClick = onToggleCurrency)
            Spacer(modifier = Modifier.height(ButtonSpacing))
            // Footer text formatted from a string resource with two literal arguments, centered
            // across the full width.
            Text(
                text = stringResource(2131951643, "2.0.0", 27),
                modifier = Modifier.padding(bottom = ButtonSpacing).fillMaxWidth(),
                color = AppColors.TextSecondary,
                textAlign = TextAlign.Center,
                style = TextStyles.Caption,
            )
        }
    }
}

/**
 * Dismissible confirmation dialog whose title and confirm button share one resource. Visibility
 * follows open, and both callbacks go to the caller.
 */
@Composable
fun AlertDialogContent(
    open: Boolean,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
) {
    ConfirmationDialog(
        dismissible = true,
        title = stringResource(2131952433),
        message = stringResource(2131951717),
        dismissText = stringResource(2131951857),
        confirmText = stringResource(2131952433),
        visible = open,
        onConfirm = onConfirm,
        onDismiss = onDismiss,
    )
}

/**
 * Fixed 71dp avatar. Clipping to CircleShape before the background keeps the fill circular, and
 * the border is drawn on the same circle.
 */
@Composable
fun AvatarImage(avatarUrl: String?) {
    Box(
        modifier = Modifier
            .size(71.dp)
            .clip(CircleShape)
            .background(AppColors.AccentLight)
            .border(3.dp, AppColors.Accent.copy(alpha = 0.3f), CircleShape),
        contentAlignment = Alignment.Center,
    ) {
        // A null, empty or whitespace-only URL falls through to the bundled icon, so no request is
        // built for blank input. Otherwise Coil loads the URL with a crossfade, and Crop fills the
        // circle without letterboxing.
        if (avatarUrl != null && !avatarUrl.isBlank()) {
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current).data(avatarUrl).crossfade(true).build(),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop,
            )
        } else {
            Icon(
                painter = painterResource(2131231065),
                contentDescription = null,
                modifier = Modifier.size(45.dp),
                tint = Color.Unspecified,
            )
        }
    }
}

/**
 * Progress row with two looks. Selected shows a centered icon and title only. Unselected adds the
 * subtitle badge and an end chevron. The whole row is one button that calls onClick.
 */
@Composable
fun SettingCheckItem(
    title: String,
    subtitle: String,
    action: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    isSelected: Boolean,
) {
    val shape = RoundedCornerShape(AppDimens.CornerRadius)
    // Remembered so the same source survives recomposition. With indication = null below, taps
    // show no ripple.
    val interactionSource = remember { MutableInteractionSource() }
    val backgroundColor = if (isSelected) AppColors.AccentLight else AppColors.Surface
    // When selected the border color equals the background, so the outline disappears.
    val borderColor = if (isSelected) AppColors.AccentLight else AppColors.SurfaceVariant
    val iconRes = if (isSelected) 2131230946 else 2131230939
    val chevronColor = if (isSelected) AppColors.Accent else AppColors.IconInactive
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clip(shape)
            .background(backgroundColor)
            .border(1.dp, borderColor, shape)
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                role = Role.Button,
                onClick = onClick,
            )
            .padding(AppDimens.ItemPadding),
        horizontalArrangement = if (isSelected) Arrangement.Center else Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // action serves only as the icon's content description for accessibility and never appears
        // as visible text.
        Icon(
            painter = painterResource(iconRes),
            contentDescription = action,
            modifier = Modifier.size(20.dp),
            tint = Color.Unspecified,
        )
        Spacer(modifier = Modifier.width(AppDimens.ItemPadding))
        Text(text = title, color = AppColors.TextPrimary, style = TextStyles.Label)
        if (!isSelected) {
            Spacer(modifier = Modifier.width(AppDimens.BadgeGap))
            Box(
                modifier = Modifier
                    .clip(RoundedCornerShape(5.dp))
                    .background(AppColors.AccentLight)
                    .padding(horizontal = 4.dp, vertical = 2.dp),
            ) {
                Text(text = subtitle, color = AppColors.TextPrimary, style = TextStyles.Label)
            }
            // Takes all remaining width so the chevron sits at the row's end edge.
            Spacer(modifier = Modifier.weight(1f))
            ChevronIcon(color = chevronColor)
        }
    }
}

/**
 * Two-line card on SurfaceVariant. onDismiss is only its click handler, and the banner keeps no
 * dismissed state, so it stays until the caller stops emitting it.
 */
@Composable
fun InfoBanner(
    title: String,
    subtitle: String,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
) {
    SettingsItemCard(
        content = {
            Column {
                Text(text = title)
                Text(text = subtitle)
            }
        },
        onClick = onDismiss,
        modifier = modifier.fillMaxWidth(),
        color = AppColors.SurfaceVariant,
    )
}

/**
 * Profile header. A tap on the card body calls onCopy, and a tap on the small icon calls
 * onEmailUs. The icon has its own clickable, so its taps are handled there rather than by the
 * card.
 */
@Composable
fun ProfileCard(
    name: String,
    email: String,
    initials: String,
    memberSince: String,
    onCopy: () -> Unit,
    onEmailUs: () -> Unit,
    modifier: Modifier = Modifier,
    avatarUrl: String? = null,
) {
    val shape = RoundedCornerShape(AppDimens.CornerRadius)
    // Linear gradient across the card from CardBorder to Highlight at 10% alpha, using the default
    // diagonal direction over the full bounds.
    val gradient = Brush.linearGradient(
        listOf(AppColors.CardBorder, AppColors.Highlight.copy(alpha = 0.1f)),
    )
    val interactionSource = remember { MutableInteractionSource() }
    Box(
        modifier = modifier
            .fillMaxWidth()
            .clip(shape)
            .background(gradient)
            .border(1.dp, AppColors.CardBorder, shape)
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                role = Role.Button,
                onClick = onCopy,
            )
            .padding(AppDimens.CardPadding),
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(AppDimens.ContentGap),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            AvatarImage(avatarUrl)
            // Weight makes the text column fill the space between the avatar and the chevron, so a
            // long name is ellipsized on one line instead of pushing the chevron off the card.
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = name,
                    color = AppColors.TextPrimary,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = TextStyles.Title.copy(fontSize = 16.sp, lineHeight = 20.sp),
                )
                Spacer(modifier = Modifier.height(AppDimens.TextGap))
                Row(
                    horizontalArrangement = Arrangement.spacedBy(AppDimens.TextGap),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(text = email, color = AppColors.TextSecondary, style = TextStyles.Body)
                    // Shows the initials argument as plain text after the email. UsageCard passes
                    // the account id here.
                    Text(text = initials, color = AppColors.TextSecondary, style = TextStyles.Body)
                    // memberSince is used only as this icon's content description.
                    Icon(
                        painter = painterResource(2131230906),
                        contentDescription = memberSince,
                        modifier = Modifier
                            .size(20.dp)
                            .clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null,
                                onClick = onEmailUs,
                            ),
                        tint = Color.Unspecified,
                    )
                }
            }
            ChevronIcon()
        }
    }
}

/**
 * Section heading text in the Title style, with no padding of its own. Spacing comes from the
 * caller's column arrangement.
 */
@Composable
fun SettingsGroup(label: String, modifier: Modifier = Modifier) {
    Text(text = label, modifier = modifier, color = AppColors.TextPrimary, style = TextStyles.Title)
}
