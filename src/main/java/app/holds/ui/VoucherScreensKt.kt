/*
 * Renders a panel of held items from a HoldContent state. The list can be filtered by currency
 * code and by numeric type, each picked from a searchable dropdown. showVoucherSelectionSheet owns
 * the two filters and the flags that open each dropdown. It draws one showOfferCard per matching
 * item. Each card keeps its own expanded flag and a clock that ticks once a minute for its expiry
 * countdown, and when expanded it shows a timeline built by showDateRange from showDetailRow and
 * showDivider rows. showStatusIcon, showIconLabel, showQuantityStepper and showSummaryHeader are
 * stateless pieces driven only by their arguments.
 */
package app.holds.ui

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.core.util.ValueFormat
import app.hold.ui.HoldContent
import app.hold.ui.HoldItemViewData
import app.hold.ui.HoldTypeLabels
import app.ui.components.ExpandablePanel
import app.ui.components.LabeledButton
import app.ui.components.SearchableDropdown
import app.ui.components.SelectionContentSettings
import app.ui.components.ThemeDefaults
import app.ui.theme.AppColors
import app.ui.theme.AppDimens
import app.ui.theme.AppShapes
import app.ui.theme.TextStyles
import kotlinx.coroutines.delay
import java.time.Duration
import java.time.Instant
import java.util.Locale

/**
 * Filters are combined with AND, and a null filter matches everything. Picking the label entry
 * from either dropdown resets that filter to null. The panel closes itself through onClose when a
 * loaded list turns out to be empty.
 */
@Composable
internal fun showVoucherSelectionSheet(holdContent: HoldContent, onClose: () -> Unit): Unit {
    // Keyed on holdContent, so the check runs again for every new state object; any state other
    // than Content leaves the panel open.
    LaunchedEffect(holdContent) {
        // Nothing left to show once the loaded list is empty
        if (holdContent is HoldContent.Content && holdContent.holdItems.isEmpty()) {
            onClose()
        }
    }

    // Null for every non-Content state, so the option lists and items below fall back to empty and
    // the panel shows a zero count.
    val content = if (holdContent is HoldContent.Content) holdContent else null

    val context = LocalContext.current

    // Held with remember rather than rememberSaveable, so the filters and open dropdowns start
    // over when the composition is recreated, such as after a configuration change.
    var selectedCurrency by remember { mutableStateOf<String?>(null) }
    var selectedType by remember { mutableStateOf<Int?>(null) }
    var showCurrencySheet by remember { mutableStateOf(false) }
    var showTypeSheet by remember { mutableStateOf(false) }

    // These two strings are shown on the stepper and also act as the values the dropdown callbacks
    // compare against to clear a filter.
    val allLabel = stringResource(2131952108)
    val allTypesLabel = stringResource(2131952109)

    // Copied to a local because a delegated var cannot be smart-cast to non-null.
    val currentType = selectedType
    // The label comes from the first loaded item with the chosen type. If none has it, for example
    // selectedType is 3 and no item of type 3 is loaded, the all-types label is shown while
    // selectedType stays 3 and still filters.
    val selectedTypeLabel = if (currentType != null) {
        val selectedItem = if (content != null) {
            content.holdItems.firstOrNull { it.type == currentType }
        }
        else {
            null
        }
        if (selectedItem != null) {
            HoldTypeLabels.formatTypeLabel(
                context,
                selectedItem.typeName,
                selectedItem.type
            )
        }
        else {
            allTypesLabel
        }
    }
    else {
        allTypesLabel
    }

    val holdItems = content?.holdItems.orEmpty()
    // Recomputed only when the item list reference or either filter changes. For example, with
    // currency "EUR" and type null, every EUR item of any type is kept.
    val filteredItems = remember(content?.holdItems, selectedCurrency, selectedType) {
        holdItems.filter { item ->
            val matchesCurrency = selectedCurrency === null || item.currencyCode == selectedCurrency
            val matchesType = selectedType === null || item.type == selectedType
            matchesCurrency && matchesType
        }
    }

    val sheetTitle = stringResource(2131952124)
    // Passed expanded = true, with onClick wired to onClose.
    ExpandablePanel(onClick = onClose, expanded = true, text = sheetTitle, content = {
        Column(verticalArrangement = Arrangement.spacedBy(AppDimens.spacingSmall)) {
            // The left button opens the currency dropdown and the right one opens the type
            // dropdown; the count is the number of items left after filtering.
            showQuantityStepper(
                title = selectedCurrency ?: allLabel,
                subtitle = selectedTypeLabel,
                value = filteredItems.size,
                onDecrement = { showCurrencySheet = true },
                onIncrement = { showTypeSheet = true }
            )
            // isSelected is false for every card, so each card starts collapsed.
            filteredItems.forEach { item ->
                showOfferCard(item = item, isSelected = false)
            }
        }
    })

    // The flag is cleared both on dismiss and after a pick, so the dropdown closes either way.
    if (showCurrencySheet) {
        val currencyOptions = content?.currencyOptions.orEmpty()
        val title = stringResource(2131952121)
        val searchHint = stringResource(2131953292)
        // Currency options are plain strings, so each option is its own key and display text;
        // search is a case-insensitive substring match.
        SearchableDropdown(
            Modifier,
            true,
            { showCurrencySheet = false },
            currencyOptions,
            { option ->
                // The "all" entry clears the currency filter
                selectedCurrency = if (option == allLabel) null else option
                showCurrencySheet = false
            },
            searchHint,
            title,
            false,
            false,
            false,
            { option -> option },
            { option -> option == selectedCurrency },
            { true },
            { option, query -> option.contains(query, ignoreCase = true) },
            true,
            SelectionContentSettings(),
            ThemeDefaults.defaultStyle(),
            false,
            null,
            null,
            null
        ) { option, _ ->
            Text(text = option, style = TextStyles.bodyLarge)
        }
    }

    // Shown while the flag is set; like the currency dropdown, both dismiss and selection clear
    // the flag.
    if (showTypeSheet) {
        val typeOptions = content?.typeOptions.orEmpty()
        val title = stringResource(2131952122)
        val searchHint = stringResource(2131953292)
        // Options are keyed by their numeric type. Search matches the formatted label rather than
        // the raw typeName, so a query matches what the user sees.
        SearchableDropdown(
            Modifier,
            true,
            { showTypeSheet = false },
            typeOptions,
            { option ->
                // The "all types" entry clears the type filter
                selectedType = if (option.typeName == allTypesLabel) null else option.type
                showTypeSheet = false
            },
            searchHint,
            title,
            false,
            false,
            false,
            { option -> option.type },
            { option -> option.type == selectedType },
            { true },
            { option, query ->
                HoldTypeLabels.formatTypeLabel(context, option.typeName, option.type)
                    .contains(query, ignoreCase = true)
            },
            true,
            SelectionContentSettings(),
            ThemeDefaults.defaultStyle(),
            false,
            null,
            null,
            null
        ) { option, _ ->
            Text(
                text = HoldTypeLabels.formatTypeLabel(context, option.typeName, option.type),
                style = TextStyles.bodyLarge
            )
        }
    }

}

/**
 * Draws a 15dp icon next to a string resource formatted with text, with both tinted the same
 * colour; used for the card countdown and for detail-row subtitles.
 */
@Composable
public fun showIconLabel(text: String, modifier: Modifier = Modifier, tint: Color = AppColors.accent) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(5.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(id = 2131230948),
            contentDescription = null,
            modifier = Modifier
                .size(15.dp),
            tint = tint
        )
        Text(
            text = stringResource(id = 2131952111, *arrayOf(text)),
            color = tint,
            style = TextStyles.captionLarge
        )
    }
}

/**
 * Shows one held item as a tappable card, and tapping it toggles a detail timeline.
 */
@Composable
internal fun showOfferCard(item: HoldItemViewData, isSelected: Boolean, modifier: Modifier = Modifier) {
    val context = LocalContext.current
    // Saved across recreation and keyed by item.id, so a card showing a different item starts
    // over. isSelected only sets the initial value.
    var isExpanded by rememberSaveable(item.id) { mutableStateOf(isSelected) }
    // Cached per type and typeName; the context captured on first composition is reused.
    val typeLabel = remember(item.type, item.typeName) {
        HoldTypeLabels.formatTypeLabel(
            context,
            item.typeName,
            item.type
        )
    }
    // Uppercased with Locale.US so keyword matching does not depend on the device locale.
    val typeKey = item.typeName.orEmpty().uppercase(Locale.US)
    // A non-blank item.reason wins. Otherwise the first of two strings is chosen by the same rule
    // as the first branch of showStatusIcon. For example, typeName "referral_x" with a null reason
    // picks the first string.
    val reasonLabel = item.reason.takeIf { !it.isNullOrBlank() } ?: if (typeKey.contains("BONUS") ||
        typeKey.contains("REFERRAL") || item.type == 2
    ) {
        stringResource(id = 2131952131)
    } else {
        stringResource(id = 2131952128)
    }
    // Held in state so that each tick recomputes countdownLabel.
    var now by remember { mutableLongStateOf(System.currentTimeMillis()) }
    // The first tick comes after 60 seconds; the initial value comes from remember. The loop is
    // cancelled when the card leaves composition or expiredAtIso changes.
    LaunchedEffect(item.expiredAtIso) {
        // Keep the countdown current while the card is shown
        while (true) {
            delay(60_000L)
            now = System.currentTimeMillis()
        }
    }
    // The countdown is null when there is no expiry, when parsing yields null, or when the expiry
    // has passed. Examples: 1 day 5 h 30 min left gives "1d 5h", 2 h 7 min gives "2h 7m", and 40 s
    // gives minutes 0, raised to "1m".
    val countdownLabel = remember(item.expiredAtIso, now) {
        val expiredAtText = item.expiredAtIso?.trim().takeIf { !it.isNullOrEmpty() }
        val expiredAt = expiredAtText?.let(ValueFormat::parseZonedDateTime)?.toInstant()
        if (expiredAt == null) {
            null
        } else {
            val remaining = Duration.between(Instant.ofEpochMilli(now), expiredAt)
            if (remaining.isNegative || remaining.isZero) {
                null
            } else {
                val days = remaining.toDays()
                val hours = remaining.toHours() % 24
                val minutes = remaining.toMinutes() % 60
                if (days > 0) {
                    "${days}d ${hours}h"
                } else if (hours > 0) {
                    "${hours}h ${minutes}m"
                } else {
                    "${minutes.coerceAtLeast(1L)}m"
                }
            }
        }
    }
    // Turns the arrow half a turn when expanded.
    val chevronRotation by animateFloatAsState(
        targetValue = if (isExpanded) 180f else 0f,
        label = "holdChevron"
    )
    // The resource swaps with the expanded state and becomes the content description of the whole
    // card.
    val toggleDescription = stringResource(
        id = if (isExpanded) {
            2131952110
        } else {
            2131952118
        }
    )
    // The card uses its own interaction source with no indication, so there is no ripple. Pressing
    // instead fades the surface colour over 100 ms.
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()
    val cardColor by animateColorAsState(
        targetValue = if (isPressed) AppColors.surfaceHighlight else AppColors.surface,
        animationSpec = tween(100),
        label = "holdCardPress"
    )
    // The whole surface is the toggle target.
    Surface(
        modifier = modifier
            .fillMaxWidth()
            .semantics { contentDescription = toggleDescription }
            .clickable(
                interactionSource = interactionSource,
                indication = null
            ) { isExpanded = !isExpanded },
        shape = AppShapes.card,
        color = cardColor
    ) {
        Column {
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            showStatusIcon(type = item.type, typeName = item.typeName.orEmpty())
            Column(modifier = Modifier.weight(1f)) {
                Text(text = typeLabel, color = AppColors.contentPrimary, style = TextStyles.bodyLarge)
                Text(text = reasonLabel, color = AppColors.textSecondary, style = TextStyles.titleSmall)
            }
            // The countdown is omitted once the expiry has passed or cannot be read.
            if (countdownLabel != null) {
                showIconLabel(text = countdownLabel)
            }
            Icon(
                imageVector = Icons.Filled.KeyboardArrowDown,
                contentDescription = null,
                modifier = Modifier.rotate(chevronRotation),
                tint = AppColors.textSecondary
            )
        }
        // Expanded, the card shows its steps: deposited, holding, and released with the reason.
        if (isExpanded) {
            // Missing timestamps become "", so showDateRange drops the start row and leaves the
            // end row with only the reason.
            showDateRange(item.createdAtIso.orEmpty(), item.expiredAtIso.orEmpty(), reasonLabel)
        }
        }
    }
}

/**
 * Builds a three-step timeline. The start row appears only when startIso formats to non-blank
 * text. The middle row is always present and accented. The end row carries the reason as its
 * subtitle. Only the first two rows pass isExpanded = true, which draws the connector line under
 * their marker.
 */
@Composable
public fun showDateRange(startIso: String, endIso: String, reason: String?, modifier: Modifier = Modifier) {
    // A blank formatting result is turned into null, so the check below can skip the row.
    val startLabel = remember(startIso) {
        ValueFormat.formatZonedDateTime(
            startIso,
            "MMM d 'at' HH:mm", null
        ).takeIf { it.isNotBlank() }
    }
    val endLabel = remember(endIso) {
        ValueFormat.formatZonedDateTime(
            endIso,
            "MMM d 'at' HH:mm", null
        ).takeIf { it.isNotBlank() }
    }
    Column(
        modifier = modifier.fillMaxWidth()
    ) {
        if (!startLabel.isNullOrBlank()) {
            showDetailRow(
                label = stringResource(id = 2131952119),
                value = startLabel,
                isAccent = false,
                isExpanded = true,
                subtitle = null
            )
        }
        showDetailRow(
            label = stringResource(id = 2131952120),
            value = stringResource(id = 2131952112),
            isAccent = true,
            isExpanded = true,
            subtitle = null
        )
        // The value is "" when endIso does not format; showDetailRow then shows only the reason
        // next to the label.
        showDetailRow(
            label = stringResource(id = 2131952117),
            value = endLabel ?: "",
            isAccent = false,
            isExpanded = false,
            subtitle = reason
        )
    }
}

/**
 * The filled marker is a 12dp accent circle with a 5dp centred dot. Otherwise it is a plain 12dp
 * circle in the divider colour.
 */
@Composable
public fun showDivider(isFilled: Boolean) {
    if (isFilled) {
        Box(
            modifier = Modifier
                .size(12.dp)
                .clip(CircleShape)
                .background(AppColors.accent),
            contentAlignment = Alignment.Center
        ) {
            Box(
                modifier = Modifier
                    .size(5.dp)
                    .clip(CircleShape)
                    .background(AppColors.contentPrimary)
            )
        }
    } else {
        Box(
            modifier = Modifier
                .size(12.dp)
                .clip(CircleShape)
                .background(AppColors.divider)
        )
    }
}

/**
 * The left column holds the marker and, when isExpanded, a 2dp-wide, 45dp-tall connector. The
 * right column holds the label and a value row. isAccent switches the label and value colours and
 * fills the marker.
 */
@Composable
public fun showDetailRow(label: String, value: String, isAccent: Boolean, isExpanded: Boolean, subtitle: String? = null) {
    val primaryText = if (isAccent) AppColors.accent else AppColors.textSecondary
    val currencyText = if (isAccent) AppColors.contentPrimary else AppColors.textTertiary
    Row(
        modifier = Modifier
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(15.dp),
        verticalAlignment = Alignment.Top
    ) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            showDivider(isAccent)
            if (isExpanded) {
                Box(
                    modifier = Modifier
                        .width(2.dp)
                        .height(45.dp)
                        .background(AppColors.divider)
                )
            }
        }
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(5.dp)
        ) {
            Text(
                text = label,
                color = primaryText,
                style = TextStyles.titleSmall
            )
            // The value row is skipped only when the value is blank and subtitle is null. An empty
            // but non-null subtitle still renders an icon label.
            if (value.isNotBlank() || subtitle != null) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(5.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    if (value.isNotBlank()) {
                        Text(
                            text = value,
                            color = currencyText,
                            style = TextStyles.bodyLarge
                        )
                    }
                    if (subtitle != null) {
                        showIconLabel(text = subtitle, tint = currencyText)
                    }
                }
            }
        }
    }
}

/**
 * Branches are tested in order, and the first keyword or numeric match wins. For example, typeName
 * "SALE_BONUS" with type 3 takes the first branch, because "BONUS" is checked before "SALE".
 */
@Composable
public fun showStatusIcon(type: Int, typeName: String, modifier: Modifier = Modifier) {
    val typeKey = typeName.uppercase(Locale.US)
    Icon(
        painter = painterResource(
            id = if (typeKey.contains("BONUS") || typeKey.contains("REFERRAL") || type == 2) {
                2131230969
            } else if (typeKey.contains("UEX") || typeKey.contains("SALE") || type == 3) {
                2131230970
            } else if (typeKey.contains("SPECIAL") || typeKey.contains("SAVING") || type == 4) {
                2131230971
            } else {
                2131230968
            }
        ),
        contentDescription = null,
        modifier = modifier
            .size(26.dp)
            .clip(CircleShape)
            .background(AppColors.surfaceHighlight)
            .padding(5.dp),
        tint = AppColors.contentPrimary
    )
}

/**
 * The callbacks go straight to the two labelled buttons. A spacer pushes the count to the row's
 * end.
 */
@Composable
public fun showQuantityStepper(title: String, subtitle: String, value: Int, onDecrement: () -> Unit, onIncrement: () -> Unit, modifier: Modifier = Modifier) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        LabeledButton(title, onDecrement)
        LabeledButton(subtitle, onIncrement)
        Spacer(modifier = Modifier.weight(1f))
        // value both selects the plural form and fills the format argument.
        Text(
            text = pluralStringResource(id = 2131820546, count = value, *arrayOf(value)),
            color = AppColors.textSecondary,
            style = TextStyles.titleSmall
        )
    }
}

/**
 * A fixed caption and large title sit on the left, and a bordered chip on the right shows the
 * plural count. The chip adds a second formatted line only when subtitle is not blank.
 */
@Composable
public fun showSummaryHeader(title: String, count: Int, subtitle: String, modifier: Modifier) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(AppDimens.spacingSmall)
        ) {
            Text(
                text = stringResource(id = 2131952125),
                color = AppColors.textSecondary,
                style = TextStyles.captionLarge
            )
            Text(
                text = title,
                color = AppColors.contentPrimary,
                style = TextStyles.displayMedium
            )
        }
        Column(
            modifier = Modifier
                .background(AppColors.chipBackground, AppShapes.chip)
                .border(
                    width = 1.dp,
                    color = AppColors.chipBorder,
                    shape = AppShapes.chip
                )
                .padding(
                    horizontal = 15.dp,
                    vertical = 8.dp
                ),
            verticalArrangement = Arrangement.spacedBy(AppDimens.spacingSmall)
        ) {
            Text(
                text = pluralStringResource(id = 2131820545, count = count, *arrayOf(count)),
                color = AppColors.contentPrimary,
                style = TextStyles.subtitle
            )
            if (subtitle.isNotBlank()) {
                Text(
                    text = stringResource(id = 2131952137, *arrayOf(subtitle)),
                    color = AppColors.textSecondary,
                    style = TextStyles.overline
                )
            }
        }
    }
}
