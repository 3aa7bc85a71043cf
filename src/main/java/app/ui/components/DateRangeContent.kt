/*
 * Shows a Material 3 date range picker in the app's colors, with two equal-width buttons below it.
 * The caller owns the picker state, and this code only reads the chosen start and end from it. The
 * first button passes its click straight to onConfirm. The second turns the chosen start and end
 * into LocalDate values and hands them to onRangeSelected, and it can be pressed only once both
 * ends are chosen.
 */
package app.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.DatePickerDefaults
import androidx.compose.material3.DateRangePicker
import androidx.compose.material3.DateRangePickerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R
import app.ui.theme.AppColors
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneOffset

/**
 * Because pickerState comes from the caller, the selection outlives this composable, and the
 * calendar and both buttons all read the same state.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DateRangeContent(
    pickerState: DateRangePickerState,
    onConfirm: () -> Unit,
    onRangeSelected: (LocalDate, LocalDate) -> Unit
) {
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // With an empty title, no headline and no mode toggle, only the calendar grid is left. Its
        // height is capped at 450dp, and the transparent container lets the parent's background
        // show through.
        DateRangePicker(
            state = pickerState,
            modifier = Modifier.heightIn(max = 450.dp),
            title = {},
            headline = null,
            showModeToggle = false,
            colors = DatePickerDefaults.colors(
                containerColor = Color.Transparent,
                titleContentColor = AppColors.textPrimary,
                headlineContentColor = AppColors.textPrimary,
                weekdayContentColor = AppColors.textTertiary,
                subheadContentColor = AppColors.textSecondary,
                navigationContentColor = AppColors.textPrimary,
                yearContentColor = AppColors.textSecondary,
                disabledYearContentColor = AppColors.textTertiary,
                selectedYearContentColor = AppColors.textPrimary,
                selectedYearContainerColor = AppColors.accent,
                dayContentColor = AppColors.textPrimary,
                disabledDayContentColor = AppColors.textTertiary,
                selectedDayContentColor = AppColors.onAccent,
                selectedDayContainerColor = AppColors.accent,
                todayContentColor = AppColors.accent,
                todayDateBorderColor = AppColors.accent,
                dayInSelectionRangeContainerColor = AppColors.highlight.copy(alpha = 0.3f),
                dayInSelectionRangeContentColor = AppColors.onAccent
            )
        )
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // Both buttons use weight(1f), so the row's width minus the 16dp gap is split evenly
            // between them.
            PrimaryButton(
                text = stringResource(R.string.confirm_selection),
                onClick = onConfirm,
                modifier = Modifier.weight(1f),
                cornerRadius = 50.dp
            )
            // This check runs during composition from the picker state, so the button's enabled
            // flag is worked out again when the selection changes. Picking only a start date
            // leaves the button disabled.
            val hasRange = pickerState.selectedStartDateMillis != null && pickerState.selectedEndDateMillis != null
            ActionButton(
                text = stringResource(R.string.apply_date_range),
                onClick = remember(pickerState, onRangeSelected) {
                    {
                        // The lambda is remembered with pickerState and onRangeSelected as keys.
                        // It reads the millis when clicked, not when built, so it always uses the
                        // current selection.
                        val start = pickerState.selectedStartDateMillis
                        val end = pickerState.selectedEndDateMillis
                        // Converting in UTC keeps the calendar day. Converting in a zone at UTC-5
                        // instead would turn midnight UTC into 19:00 on the day before, and the
                        // range would shift back by one day.
                        if (start != null && end != null) {
                            // Picker millis are UTC midnight
                            onRangeSelected(
                                Instant.ofEpochMilli(start).atZone(ZoneOffset.UTC).toLocalDate(),
                                Instant.ofEpochMilli(end).atZone(ZoneOffset.UTC).toLocalDate()
                            )
                        }
                    }
                },
                modifier = Modifier.weight(1f),
                enabled = hasRange,
                spacing = 50.dp
            )
        }
    }
}
