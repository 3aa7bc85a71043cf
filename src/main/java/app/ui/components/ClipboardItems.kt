/*
 * Shared Compose building blocks for showing text and label/value pairs, several of which copy a
 * string to the system clipboard when tapped. Each copy path calls setText on the clipboard from
 * LocalClipboardManager and then passes a copy description string to a caller callback. ItemList
 * is the entry point for lists of summary rows. It sends key/value rows to LabeledField when
 * copying is allowed, and otherwise to KeyValueRow. It sends text rows, and an optional footer, to
 * TitleSubtitle. LabeledField measures its label and value before choosing between a one-line
 * layout and a stacked one.
 */
@file:JvmName("ClipboardItems")

package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.R
import app.ui.theme.AppColors
import app.ui.theme.AppShapes
import app.ui.theme.TextStyles

/** Plain text in the primary text color. */
@Composable
private fun ClipTextContent(
    text: String,
    style: TextStyle,
) {
    // Emits a single Text node, so LabeledField's subcompose("label").first() gets exactly this
    // node to measure.
    Text(
        text = text,
        color = AppColors.TextPrimary,
        style = style,
    )
}

/** Text followed by a copy icon, wrapped to its content. */
@Composable
private fun ClipCopyRow(
    text: String,
    style: TextStyle,
) {
    // Not given fillMaxWidth, so its measured width is text width + 5dp gap + 20dp icon.
    // LabeledField uses that width to decide whether label and value fit on one line.
    Row(
        horizontalArrangement = Arrangement.spacedBy(5.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = text,
            color = AppColors.TextPrimary,
            style = style,
        )
        Icon(
            painter = painterResource(R.drawable.ic_baseline_content_copy_24),
            contentDescription = "Copy",
            modifier = Modifier.size(20.dp),
            tint = AppColors.IconTint,
        )
    }
}

/** Full-width row whose text shrinks so the copy icon stays visible. */
@Composable
private fun ClipWeightedRow(
    text: String,
    style: TextStyle,
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight with fill = false caps the text at the width left after the icon without
        // stretching short text. A long value wraps instead of pushing the icon off the row, and
        // SpaceBetween keeps the icon at the end.
        Text(
            text = text,
            modifier = Modifier.weight(1f, fill = false),
            color = AppColors.TextPrimary,
            style = style,
        )
        Icon(
            painter = painterResource(R.drawable.ic_baseline_content_copy_24),
            contentDescription = "Copy",
            modifier = Modifier.size(20.dp),
            tint = AppColors.IconTint,
        )
    }
}

/** Bordered card showing [text]; tapping the card or the icon copies the text. */
@Composable
@JvmName("ClipboardCard")
fun ClipboardCard(
    modifier: Modifier = Modifier,
    text: String?,
    highlighted: Boolean,
    compact: Boolean,
    copyDescription: String = stringResource(R.string.clipboard_copy_description),
    onCopy: (description: String) -> Unit,
) {
    // Read during composition so the click lambdas below can write to the clipboard later.
    val clipboardManager = LocalClipboardManager.current
    val shape = AppShapes.Card

    // Applied after clip and border in the chain below, so the highlight fills the same rounded
    // card shape.
    val background = if (highlighted) {
        Modifier.background(AppColors.Highlight, shape)
    } else {
        Modifier
    }

    // Only non-blank text makes the card tappable. A null or blank text shows no copy action at
    // all. The ripple is suppressed with indication = null.
    val clickToCopy = if (!text.isNullOrBlank()) {
        val clipInteraction = remember { MutableInteractionSource() }
        Modifier.clickable(
            interactionSource = clipInteraction,
            indication = null,
            onClick = {
                clipboardManager.setText(AnnotatedString(text))
                onCopy(copyDescription)
            }
        )
    } else {
        Modifier
    }

    // padding comes last in the chain, so the border, background and tap area cover the whole card
    // while only the content is inset by 10dp.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clip(shape)
            .border(1.dp, AppColors.Outline, shape)
            .then(background)
            .then(clickToCopy)
            .padding(10.dp),
        verticalAlignment = if (compact)
            Alignment.CenterVertically
        else
            Alignment.Top,
        horizontalArrangement = Arrangement.spacedBy(5.dp)
    ) {
        // A null text shows the section_not_available string. A blank string is shown as-is and
        // gets no icon. weight(1f) fills the remaining width so the icon sits at the end.
        Text(
            text = text ?: stringResource(R.string.section_not_available),
            modifier = Modifier.weight(1f),
            color = AppColors.TextPrimary,
            style = TextStyles.titleMedium,
        )

        // The icon repeats the card's copy action with its own interaction source, again without a
        // ripple.
        if (!text.isNullOrBlank()) {
            val iconInteraction = remember { MutableInteractionSource() }
            Icon(
                modifier = Modifier
                    .size(if (compact) 30.dp else 20.dp)
                    .clickable(
                        interactionSource = iconInteraction,
                        indication = null,
                        onClick = {
                            clipboardManager.setText(AnnotatedString(text))
                            onCopy(copyDescription)
                        }
                    ),
                painter = painterResource(R.drawable.ic_baseline_content_copy_24),
                contentDescription = stringResource(R.string.caption_copy),
                tint = AppColors.Accent,
            )
        }
    }
}

/** Label and value that copies the value when tapped. */
@Composable
fun LabeledField(
    label: String,
    value: String,
    modifier: Modifier = Modifier,
    labelStyle: TextStyle,
    valueStyle: TextStyle,
    copyDescription: String? = null,
    onClick: (String) -> Unit,
) {
    val clipboardManager = LocalClipboardManager.current
    // When no description is passed, the default string resource is used. It is resolved here
    // during composition because stringResource cannot be called from the click lambda.
    val description = copyDescription ?: stringResource(R.string.clipboard_copy_description)

    // Subcomposition lets the label and value be measured first, and the stacked value variant be
    // composed only when needed. The whole field, not the icon, handles the tap that copies value
    // and reports the description.
    SubcomposeLayout(
        modifier = modifier
            .fillMaxWidth()
            .clickable {
                clipboardManager.setText(AnnotatedString(value))
                onClick(description)
            }
    ) { constraints ->
        val looseConstraints = constraints.copy(minWidth = 0)
        // minWidth is zeroed so each child is measured at its natural width. With fillMaxWidth the
        // incoming minWidth equals maxWidth, so without this every child would report the full
        // width and the one-line check could never pass.
        val labelPlaceable = subcompose("label") { ClipTextContent(label, labelStyle) }
            .first()
            .measure(looseConstraints)
        val valuePlaceable = subcompose("value") { ClipCopyRow(value, valueStyle) }
            .first()
            .measure(looseConstraints)
        // The field always lays out at the full available width, whichever branch is taken.
        val width = constraints.maxWidth

        // Label and value share one line when both fit; otherwise the value goes below the label.
        if (labelPlaceable.width + valuePlaceable.width <= width) {
            // Both children are centred vertically in the taller one's height. Example: width
            // 1000, label 300×40, value 500×60 gives 800 ≤ 1000, so height is 60, the label is
            // placed at (0, 10) and the value at (500, 0).
            val height = maxOf(labelPlaceable.height, valuePlaceable.height)
            layout(width, height) {
                labelPlaceable.placeRelative(0, (height - labelPlaceable.height) / 2)
                valuePlaceable.placeRelative(width - valuePlaceable.width, (height - valuePlaceable.height) / 2)
            }
        } else {
            // Reached when the natural widths overflow, e.g. a 600px label with a 500px value in
            // 1000px. The value is recomposed as a full-width ClipWeightedRow below the label, and
            // the first value measurement goes unused.
            val wrappedPlaceable = subcompose("wrappedValue") { ClipWeightedRow(value, valueStyle) }
                .first()
                .measure(looseConstraints)
            layout(width, labelPlaceable.height + wrappedPlaceable.height) {
                labelPlaceable.placeRelative(0, 0)
                wrappedPlaceable.placeRelative(0, labelPlaceable.height)
            }
        }
    }
}

/** Key at the start and value at the end of one row. */
@Composable
fun KeyValueRow(
    key: String,
    value: String,
    modifier: Modifier,
    keyStyle: TextStyle = TextStyles.titleSmall,
    valueStyle: TextStyle = TextStyles.titleMedium,
) {
    // Display only, with no click or copy. SpaceBetween pins the key to the start and the value to
    // the end.
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = key,
            color = AppColors.TextPrimary,
            textAlign = TextAlign.Start,
            style = keyStyle,
        )
        Text(
            text = value,
            color = AppColors.TextPrimary,
            textAlign = TextAlign.End,
            style = valueStyle,
        )
    }
}

/**
 * Renders each item by its type, adding a divider below the rows that request one, then an
 * optional footer. Key/value rows are tappable only when isEnabled is true and onClick is
 * non-null. onClick then receives LabeledField's copy description, not the copied value.
 */
@Composable
fun ItemList(
    items: List<PaymentSummaryRowItem>,
    modifier: Modifier = Modifier,
    onClick: ((String) -> Unit)? = null,
    footerTitle: String? = null,
    footerSubtitle: String? = null,
    isEnabled: Boolean,
    keyStyle: TextStyle = TextStyles.titleSmall,
    valueStyle: TextStyle = TextStyles.titleMedium,
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(5.dp)
    ) {
        items.forEach { row ->
            val value = row.value.value
            // An explicit label takes precedence; otherwise the label comes from the row's string
            // resource id.
            val label = row.label ?: stringResource(row.labelResId)

            when (row.type) {
                PaymentSummaryFieldType.KeyValue -> {
                    if (isEnabled && onClick != null) {
                        LabeledField(
                            label = label,
                            value = value,
                            modifier = Modifier.padding(horizontal = 15.dp),
                            labelStyle = keyStyle,
                            valueStyle = valueStyle,
                            onClick = onClick,
                        )
                    } else {
                        KeyValueRow(
                            key = label,
                            value = value,
                            modifier = Modifier.padding(horizontal = 15.dp),
                            keyStyle = keyStyle,
                            valueStyle = valueStyle,
                        )
                    }
                }

                // Text rows always pass isEnabled = false, so they keep the SurfaceVariant style
                // whatever the list's isEnabled is.
                PaymentSummaryFieldType.Text -> {
                    TitleSubtitle(
                        modifier = Modifier.padding(horizontal = 15.dp),
                        title = label,
                        subtitle = value,
                        isEnabled = false,
                    )
                }
            }

            // The divider colour follows the list's isEnabled: SurfaceVariant when enabled,
            // Outline otherwise.
            if (row.showsDividerBelow) {
                Divider(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    thickness = 1.dp,
                    color = if (isEnabled) AppColors.SurfaceVariant else AppColors.Outline,
                )
            }
        }

        // The footer appears only when both title and subtitle are non-blank. It gets no
        // horizontal padding, unlike the rows above it.
        if (!footerTitle.isNullOrBlank() && !footerSubtitle.isNullOrBlank()) {
            TitleSubtitle(
                title = footerTitle,
                subtitle = footerSubtitle,
            )
        }
    }
}

/**
 * Two texts on a tinted background, [title] at the start and [subtitle] at the end.
 */
@Composable
fun TitleSubtitle(
    modifier: Modifier = Modifier,
    title: String,
    subtitle: String,
    // Not drawn by this row.
    icon: Int = 2131231089,
    isEnabled: Boolean = false,
    textColor: Color = if (isEnabled) AppColors.OnOutline else AppColors.OnSurfaceVariant,
) {
    // isEnabled selects both the background (Outline when true, SurfaceVariant when false) and the
    // default textColor. An explicit textColor overrides only the text.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(if (isEnabled) AppColors.Outline else AppColors.SurfaceVariant, AppShapes.Field)
            .padding(15.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = title,
            color = textColor,
            style = TextStyles.titleSmall
        )
        // The weighted spacer pushes the subtitle to the end. Because spacedBy also adds 10dp on
        // each side of the spacer, the two texts stay at least 20dp apart.
        Spacer(modifier = Modifier.weight(1f))
        Text(
            text = subtitle,
            color = textColor,
            style = TextStyles.titleSmall
        )
    }
}
