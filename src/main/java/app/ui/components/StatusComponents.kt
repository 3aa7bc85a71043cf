/*
 * Compose building blocks for status and details screens: bordered rounded cards of label-value
 * rows, a tappable download field, a stacked bullet list, and an icon status row.
 * VerificationStatusCard turns a VerificationStatus into a label, description, tint and icon, then
 * hands them to StatusRow to draw. DetailsSection, ContentCard and StatusRow share cardPadding as
 * their corner radius, and borderColor for card borders and dividers. BulletList places its lines
 * with its own MeasurePolicy, which stacks children top to bottom.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.constrainHeight
import androidx.compose.ui.unit.constrainWidth
import androidx.compose.ui.unit.dp
import app.R
import app.ui.theme.AppColors
import app.ui.theme.AppDimens
import app.ui.theme.TextStyles
import app.kyc.model.VerificationStatus

/**
 * Used here only as the corner radius of the card shapes, so changing it reshapes DetailsSection,
 * ContentCard and StatusRow together.
 */
val cardPadding = 20.dp

/**
 * A top-level val, so AppColors.border is read once when this file's properties are initialized,
 * not on each recomposition.
 */
val borderColor = AppColors.border
// ================= DetailsSection =================

@Composable
fun DetailsSection(
    items: List<Pair<String, String>>,
    modifier: Modifier = Modifier,
    action: @Composable (() -> Unit)? = null
) {
    // The same shape feeds both clip and border, so the fill and the outline follow the same
    // rounded corners.
    val shape = RoundedCornerShape(cardPadding)

    // Clip comes before background so the translucent fill is cut to the rounded shape; padding
    // comes last so the content sits inside the border.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clip(shape)
            .background(AppColors.cardBackground.copy(alpha = 0.7f))
            .border(1.dp, borderColor, shape)
            .padding(AppDimens.sectionSpacing),
        verticalArrangement = Arrangement.spacedBy(AppDimens.itemSpacing),
        horizontalAlignment = Alignment.Start
    ) {

        // Each Pair is destructured into its first value as the row title and its second as the
        // row value.
        items.forEachIndexed { index, (title, value) ->

            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {

                Text(
                    text = title,
                    style = TextStyles.bodyLarge,
                    color = AppColors.textPrimary
                )

                // The title has no weight, so Row measures it first and this value takes the
                // remaining width, aligned to the end; a blank value shows a dash, and long values
                // wrap to at most two lines.
                Text(
                    text = value.ifBlank { "—" },
                    modifier = Modifier
                        .weight(1f)
                        .padding(start = 8.dp),
                    style = TextStyles.titleSmall,
                    color = AppColors.textPrimary,
                    textAlign = TextAlign.End,
                    maxLines = 2
                )
            }
            // For three items, dividers follow indices 0 and 1 only, giving two dividers and none
            // after the last row.
            if (index < items.size - 1) {
                // Add divider between items
                Divider(
                    thickness = 1.dp,
                    color = borderColor
                )
            }
        }

        // With no action, the column ends at the last row; otherwise a separated slot follows it.
        action?.let {

            // This separator is skipped for an empty list, so the card never starts with a bare
            // line above the action.
            if (items.isNotEmpty()) {
                Divider(
                    thickness = 1.dp,
                    color = borderColor
                )
            }

            // This 20dp top padding comes on top of the column's itemSpacing gap.
            Box(
                modifier = Modifier.padding(top = 20.dp),
                contentAlignment = Alignment.TopStart
            ) {
                it()
            }
        }

    }
}

// ================= DownloadPrompt =================

@Composable
fun DownloadPrompt(
    modifier: Modifier = Modifier,
    title: String?,
    subtitle: String,
    label: String?,
    onClick: () -> Unit
) {
    val fieldShape = RoundedCornerShape(AppDimens.fieldCornerRadius)

    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(AppDimens.itemSpacing),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Null or blank titles are skipped; the null check smart-casts title to a non-null String
        // for Text.
        if (!title.isNullOrBlank())
            Text(
                text = title,
                style = TextStyles.bodyLarge,
                color = AppColors.textPrimary,
                textAlign = TextAlign.Start,
                modifier = Modifier.fillMaxWidth(),
            )
        // The chain draws two concentric outlines: an outer border, 5dp of padding, then an inner
        // border that is zero-width and transparent while subtitle is empty. Clickable follows
        // clip, so the touch ripple stays inside the rounded shape.
        Row(
            modifier = Modifier.fillMaxWidth()
                .height(50.dp)
                .clip(fieldShape)
                .clickable(onClick = onClick)
                .background(AppColors.fieldBackground)
                .border(1.dp, AppColors.surface, fieldShape)
                .padding(5.dp)
                // Inner outline only once a file has been chosen
                .border(
                    if (subtitle.isEmpty()) 0.dp else 1.dp,
                    if (subtitle.isEmpty()) Color.Transparent else AppColors.surface,
                    fieldShape
                )
                .padding(horizontal = 20.dp, vertical = 10.dp),
            horizontalArrangement = Arrangement.spacedBy(5.dp, Alignment.CenterHorizontally),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // With an empty subtitle the label shows in the hint colour, or nothing if label is
            // null; for example subtitle "" and label "Select" shows "Select" as a hint, while any
            // non-empty subtitle replaces it in the primary colour.
            Text(
                text = if (subtitle.isEmpty()) label ?: "" else subtitle,
                style = TextStyles.bodyMedium,
                color = if (subtitle.isEmpty()) AppColors.textHint else AppColors.textPrimary,
                textAlign = TextAlign.Center,
                maxLines = 1
            )
            // The download icon is shown in every state, whatever the subtitle.
            Icon(
                painter = painterResource(R.drawable.ic_download_v2),
                contentDescription = "Download file",
                modifier = Modifier.size(20.dp),
                tint = AppColors.textPrimary
            )
        }
    }
}

/**
 * Same card look as DetailsSection, but with cardContentPadding and cardSpacing; the ColumnScope
 * receiver lets callers use column modifiers such as weight or align.
 */
@Composable
fun ContentCard(
    modifier: Modifier = Modifier,
    content: @Composable ColumnScope.() -> Unit
) {
    val shape = RoundedCornerShape(cardPadding)

    Column(
        modifier = modifier
            .fillMaxWidth()
            .clip(shape)
            .border(1.dp, borderColor, shape)
            .background(AppColors.cardBackground.copy(alpha = 0.7f))
            .padding(AppDimens.cardContentPadding),
        verticalArrangement = Arrangement.spacedBy(AppDimens.cardSpacing),
        horizontalAlignment = Alignment.Start,
        content = content
    )
}

@Composable
fun BulletList(
    title: String,
    items: List<String>,
    modifier: Modifier = Modifier
) {

    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(AppDimens.sectionSpacing),
        horizontalAlignment = Alignment.Start
    ) {

        // fillMaxWidth gives the centred alignment a full-width line to centre within.
        Text(
            text = title,
            style = TextStyles.footnote,
            color = AppColors.textPrimary,
            textAlign = TextAlign.Center,
            modifier = Modifier.fillMaxWidth()
        )

        // Lays out the bullet lines one below the other
        val measurePolicy = remember(items) {
            // Each child is measured with the minimums relaxed to zero so it keeps its own size;
            // the layout is as wide as the widest child and as tall as all children together, both
            // clamped to the constraints. Heights 20, 16 and 20 give 56.
            MeasurePolicy { measurables, constraints ->
                val placeables = measurables.map {
                    // Without zeroing minWidth, the fillMaxWidth constraint would force every line
                    // to full width.
                    it.measure(constraints.copy(minWidth = 0, minHeight = 0))
                }
                val width = constraints.constrainWidth(placeables.maxOfOrNull { it.width } ?: 0)
                val height = constraints.constrainHeight(placeables.sumOf { it.height })
                layout(width, height) {
                    // y advances by each child's height, so children stack with no gap;
                    // placeRelative mirrors x in right-to-left layouts.
                    var y = 0
                    placeables.forEach { placeable ->
                        placeable.placeRelative(0, y)
                        y += placeable.height
                    }
                }
            }
        }

        Layout(
            modifier = Modifier.fillMaxWidth(),
            measurePolicy = measurePolicy,
            content = {
                items.forEach { item ->

                    val sep = " — "
                    // Only the first occurrence of the spaced dash splits the item; "Passport —
                    // front and back" gives the bold bullet "Passport" above "front and back".
                    val idx = item.indexOf(sep)

                    if (idx != -1) {
                        val title = item.substring(0, idx)
                        // Skipping sep.length drops the spaces around the dash from the second
                        // line.
                        val values = item.substring(idx + sep.length)

                        Text(
                            text = "• $title",
                            style = TextStyles.labelLarge,
                            color = AppColors.textPrimary
                        )
                        Text(
                            text = values,
                            style = TextStyles.bodyMedium,
                            color = AppColors.textSecondary
                        )
                    } else {
                        // An item without the separator becomes a single bullet line in body
                        // style.
                        Text(
                            text = "• $item",
                            style = TextStyles.bodyMedium,
                            color = AppColors.textPrimary,
                        )
                        // The unsized Spacer measures to zero height, so it takes no room in the
                        // stack.
                        Spacer(Modifier)
                    }
                }
            }
        )
    }
}

// ================= VerificationStatusCard =================

@Composable
fun VerificationStatusCard(
    status: VerificationStatus,
    modifier: Modifier = Modifier
) {
    // FORM and PENDING share every value in these whens; as exhaustive when expressions with no
    // else branch, adding an enum constant stops compilation until each mapping covers it.
    val label = when (status) {
        VerificationStatus.FORM, VerificationStatus.PENDING -> "Pending"
        VerificationStatus.VERIFIED -> "Verified"
        VerificationStatus.REJECTED -> "Rejected"
    }

    val description = when (status) {
        VerificationStatus.FORM, VerificationStatus.PENDING -> "User Identity Update Pending"
        VerificationStatus.VERIFIED -> "User Identity Updated Successfully"
        VerificationStatus.REJECTED -> "User Identity Update Rejected"
    }

    val color = when (status) {
        VerificationStatus.FORM, VerificationStatus.PENDING -> AppColors.warning
        VerificationStatus.VERIFIED -> AppColors.success
        VerificationStatus.REJECTED -> AppColors.error
    }

    val icon = when (status) {
        VerificationStatus.FORM, VerificationStatus.PENDING -> R.drawable.ic_clock
        VerificationStatus.VERIFIED -> R.drawable.ic_verified
        VerificationStatus.REJECTED -> R.drawable.ic_cross
    }

    // No iconSize or enabled is passed, so the icon keeps its painter's own size and no chevron is
    // drawn.
    StatusRow(
        title = label,
        subtitle = description,
        iconRes = icon,
        color = color,
        modifier = modifier
    )
}

// ================= StatusRow =================

@Composable
@JvmName("StatusRow")
fun StatusRow(
    modifier: Modifier = Modifier,
    title: String,
    subtitle: String,
    color: Color,
    iconRes: Int,
    iconSize: Dp? = null,
    enabled: Boolean = false
) {
    // Same rounded shape as the other cards, used for both clip and border.
    val shape = RoundedCornerShape(cardPadding)

    // heightIn follows padding, so the 40dp minimum applies to the content area inside the
    // padding, not to the whole row.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clip(shape)
            .background(AppColors.surface)
            .border(1.dp, borderColor, shape)
            .padding(AppDimens.cardContentPadding)
            .heightIn(min = 40.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The title doubles as the icon's accessibility description. A null iconSize leaves a
        // plain Modifier, so the painter's intrinsic size is used.
        Icon(
            painter = painterResource(iconRes),
            contentDescription = title,
            modifier = iconSize?.let {
                Modifier
                    .size(it)
            } ?: Modifier,
            tint = color
        )

        // Weight makes the text column take all space left by the icons, pushing the chevron to
        // the end of the row.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(5.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = title,
                style = TextStyles.labelLarge,
                color = AppColors.textPrimary
            )

            Text(
                text = subtitle,
                style = TextStyles.bodySmall,
                color = AppColors.textPrimary
            )
        }

        // enabled only toggles the chevron; the row itself has no click handling.
        if (enabled) {
            Icon(
                painter = painterResource(R.drawable.ic_chevron),
                contentDescription = "Chevron",
                modifier = Modifier.size(15.dp),
                tint = AppColors.textPrimary
            )
        }
    }
}
