/*
 * Renders a dialog body in Compose: label/value rows, an optional two-option toggle and a bottom
 * choice bar whose content depends on list mode, local mode and the column names given.
 * Switch_UEXCDialog works out needUexc from those names, maps it to a UexcStatus, then composes
 * showTwoLines rows, showNeedUexcRow and showChoiceButtons. The toggle reports the user's pick
 * only through onNegativeAction, so the caller must pass the new listDiag back in for the
 * highlight and the status to change. The choice bar also keeps its own dismissed flag.
 * dropBlankEntries is a separate pure helper that filters name/price pairs down to names.
 */
package app.ui.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.core.util.ValueFormat
import app.ui.theme.AppColors
import app.ui.theme.AppDimens
import app.ui.theme.AppShapes
import app.ui.theme.TextStyles

/**
 * Lays out one full-width line with the left text at the start and the right text pushed to the
 * end by SpaceBetween; the right side uses a larger style than the left.
 */
@Composable
fun showTwoLines(
    left: String,
    right: String
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        Text(
            text = left,
            color = AppColors.text,
            textAlign = TextAlign.Start,
            style = TextStyles.titleSmall,
        )
        Text(
            text = right,
            color = AppColors.text,
            textAlign = TextAlign.End,
            style = TextStyles.titleMedium,
        )
    }
}

/**
 * A pill-shaped tappable label: the accent border is always drawn, but the accent fill appears
 * only when hasRightSide is true, and the same flag is passed on to showSelectionIcon.
 */
@Composable
fun showClickableLabel(
    text: String,
    hasRightSide: Boolean,
    onClick: () -> Unit,
) {
    val bg = if (hasRightSide) AppColors.accent else Color.Transparent
    Row(
        modifier = Modifier
            .background(bg, CircleShape)
            .border(BorderStroke(1.dp, AppColors.accent), CircleShape)
            .clickable(onClick = onClick)
            .padding(horizontal = 8.dp, vertical = 6.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        showSelectionIcon(hasRightSide, Modifier.size(20.dp))
        Text(
            text = text,
            color = AppColors.text,
            maxLines = 1,
            style = TextStyles.titleLarge,
        )
    }
}

/**
 * Shows a two-option toggle beside a fixed prompt text; the prompt takes weight 1f so the two
 * pills sit at the right edge.
 */
@Composable
fun showNeedUexcRow(
    modifier: Modifier = Modifier,
    label: String,
    secCount: String,
    needEcx: Boolean,
    onValueChange: (Boolean) -> Unit,
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(R.string.enter),
            modifier = Modifier.weight(1f),
            color = AppColors.text,
            style = TextStyles.titleSmall,
        )
        Row(horizontalArrangement = Arrangement.spacedBy(5.dp)) {
            // Highlighted when needEcx is true, and the other pill when it is false, so exactly
            // one of the two is filled; tapping here reports true and the second pill reports
            // false.
            showClickableLabel(
                text = label,
                hasRightSide = needEcx,
                onClick = { onValueChange(true) }
            )
            showClickableLabel(
                text = secCount,
                hasRightSide = !needEcx,
                onClick = { onValueChange(false) }
            )
        }
    }
}

/**
 * A single accent-coloured card with a title on the left and a value on the right; when no title
 * is passed, the title comes from a string resource.
 */
@Composable
fun showTitledDetails(
    modifier: Modifier = Modifier,
    titleText: String = stringResource(R.string.subname),
    value: String,
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(AppColors.accent, AppShapes.card)
            .padding(AppDimens.contentPadding),
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        Text(
            text = titleText,
            color = AppColors.text,
            style = TextStyles.titleSmall,
        )
        Text(
            text = value,
            color = AppColors.text,
            style = TextStyles.titleSmall,
        )
    }
}

/**
 * The bottom bar of the dialog: a cancel icon on the left, a text area in the middle that can be
 * clicked only when needAdd is true, and a done icon on the right that calls onDismiss.
 */
@Composable
fun showChoiceButtons(
    needAdd: Boolean,
    onActionClick: () -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(16.dp))
            .background(AppColors.divider)
            .padding(horizontal = 20.dp, vertical = 10.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The cancel icon has no click handler of its own, so tapping it does nothing.
        Box(
            modifier = Modifier.size(30.dp).background(AppColors.divider, CircleShape),
            contentAlignment = Alignment.Center
        ) {
            Icon(
                painter = painterResource(R.drawable.cancel),
                contentDescription = null,
                modifier = Modifier.size(28.dp),
                tint = Color.Unspecified
            )
        }

        // Only the text area triggers the action, and only when something can be added
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = 10.dp)
                .then(if (needAdd) Modifier.clickable(onClick = onActionClick) else Modifier),
            verticalArrangement = Arrangement.spacedBy(5.dp, Alignment.Top),
            horizontalAlignment = Alignment.Start
        ) {
            // The label shows whether tapping will add, or offers to pay the fee in UEXC for its
            // savings, where the text is not clickable.
            val actionRes = if (needAdd) R.string.addsave else R.string.in_savings
            Text(
                text = stringResource(actionRes),
                color = AppColors.text,
                style = TextStyles.bodyMedium,
            )
        }

        Box(modifier = Modifier.size(22.dp)) {
            // Only this 21dp icon is clickable; the 22dp Box around it just reserves space so the
            // row keeps its layout.
            Icon(
                painter = painterResource(R.drawable.done),
                contentDescription = null,
                modifier = Modifier.size(21.dp).clickable(onClick = onDismiss),
                tint = AppColors.text
            )
        }
    }
}

/**
 * Composes the dialog body from top to bottom: optional icon, optional info line, optional toggle,
 * the value line, then the choice bar and an optional right panel. Most parameters only pick which
 * text is shown; listDiag, isLocal, columnForKeyboard and addTsv decide the choice bar's status.
 */
@Composable
fun Switch_UEXCDialog(
    columns: String,
    info_dop: String?,
    icon: (@Composable ColumnScope.() -> Unit)? = null,
    value: String = stringResource(R.string.edit),
    name: String,
    rightPanel: (@Composable () -> Unit)? = null,
    savingsText: String = stringResource(2131951969),
    editHint: String,
    listDiag: Boolean,
    isLocal: Boolean,
    onNegativeAction: ((Boolean) -> Unit)?,
    onDismiss: () -> Unit,
    columnForKeyboard: List<String> = emptyList(),
    addTsv: Boolean? = null,
) {
    // Case-insensitive match, so "uexc" and "Uexc" both count as UEXC columns.
    fun String.eqUexc(): Boolean = equals("UEXC", ignoreCase = true)

    // Example: in list mode with columns ["uexc"] and addTsv null, only UEXC is present and addTsv
    // is not false, so the result is false. With ["uexc", "x"] or an empty list it is true.
    val needUexc: Boolean = when {
        isLocal && listDiag -> false
        listDiag -> {
            val hasUexc = columnForKeyboard.any { it.eqUexc() }
            val hasOther = columnForKeyboard.any { !it.eqUexc() }

            when {
                hasUexc && hasOther -> true
                // A null or true addTsv both give false here; only an explicit false asks for
                // UEXC.
                hasUexc -> (addTsv == false)
                else -> true
            }
        }
        else -> true
    }

    // Decides whether the choice bar asks for UEXC, stays hidden, or offers savings
    val status = when {
        isLocal && listDiag -> UexcStatus.Hidden
        listDiag -> if (needUexc) UexcStatus.NeedUexc else UexcStatus.Hidden
        else -> UexcStatus.Savings
    }

    // The choice bar is shown only when a toggle handler is supplied, the same condition that
    // shows showNeedUexcRow.
    val showChoice = onNegativeAction != null

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(AppDimens.contentPadding)
    ) {
        Column(
            modifier = Modifier.padding(horizontal = AppDimens.contentPadding),
            verticalArrangement = Arrangement.spacedBy(AppDimens.itemSpacing)
        ) {
            if (icon != null) {
                icon()
                Divider(thickness = 1.dp, color = AppColors.divider)
            }

            if (info_dop != null) {
                // In local mode the caller's info_dop text is replaced by a fixed resource string,
                // although a non-null info_dop is still needed for the row to appear.
                val secondLine = if (isLocal) stringResource(R.string.output_with_screen) else info_dop
                showTwoLines(columns, secondLine)
                Divider(thickness = 1.dp, color = AppColors.divider)
            }

            if (onNegativeAction != null) {
                // needEcx mirrors listDiag, so the first pill (savingsText) is filled in list mode
                // and the second (editHint) otherwise.
                showNeedUexcRow(
                    label = savingsText,
                    secCount = editHint,
                    needEcx = listDiag,
                    onValueChange = onNegativeAction
                )
                Divider(thickness = 1.dp, color = AppColors.divider)
            }

            // As with the info line, local mode swaps the name for the same fixed resource string.
            val valueLine = if (isLocal) stringResource(R.string.output_with_screen) else name
            showTwoLines(value, valueLine)
        }

        // Closing the choice bar hides it until the mode or status changes
        var dismissed by remember(listDiag, status) { mutableStateOf(false) }
        // Clears the dismissed flag whenever showChoice changes to true, so a handler that comes
        // back after being removed brings the bar back.
        LaunchedEffect(showChoice) {
            if (showChoice) dismissed = false
        }

        // Local list mode always gives Hidden, so no bar appears there. NeedUexc gives a clickable
        // "add" label that closes the whole dialog through onDismiss. Savings gives a label with
        // no click action.
        if (showChoice && !dismissed && status != UexcStatus.Hidden) {
            showChoiceButtons(
                needAdd = status == UexcStatus.NeedUexc,
                onActionClick = onDismiss,
                onDismiss = { dismissed = true },
            )
        }

        // The right panel, when given, is placed last in the outer column, below the choice bar.
        rightPanel?.invoke()
    }
}

// Keeps the trimmed names whose price is positive
fun dropBlankEntries(listDiag: ArrayList<Pair<String, String?>>): ArrayList<String> {
    // Entries keep their input order; only the kept names are trimmed.
    val out = ArrayList<String>()
    for ((name, price) in listDiag) {
        // Example: ("  Tea ", "3.5") gives "Tea", while ("Milk", "0") and (" ", "2") are both
        // skipped, because a price of zero or below and a blank name each skip the entry.
        if (name.isBlank() || ValueFormat.parseDoubleOrZero(price) <= 0.0) continue
        out.add(name.trim())
    }
    return out
}

/** What the choice bar under the dialog offers. */
private enum class UexcStatus { Hidden, NeedUexc, Savings }
