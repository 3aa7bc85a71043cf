/*
 * Renders a full-screen form from a list of FieldItem values: a header card with the title and
 * back action, one input per item chosen by its subtype, then Next and Later buttons sharing the
 * width. Values and callbacks all come in through parameters, so the caller owns the state and
 * reacts to edits. Only isBusy changes button behaviour, and only for Later.
 */
package app.chart

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.R
import app.ui.components.ActionButton
import app.ui.components.LabeledCard
import app.ui.components.PasswordTextField
import app.ui.components.PrimaryButton
import app.ui.components.SelectionDropdown
import app.ui.components.SelectionField
import app.ui.components.SystemBarsEffect
import app.ui.components.SystemBarsMode
import app.ui.components.phoneField
import app.ui.components.screenInsetsPadding
import app.ui.theme.AppColors
import app.ui.theme.AppDimens
import app.ui.theme.TextStyles

/**
 * Holds the render function; callers invoke FormScreen.renderFields from their own composable.
 */
object FormScreen {

    /**
     * Draws the header, one row per FieldItem in list order with spacing between rows, then the
     * Next and Later buttons. isBusy only affects the Later button.
     */
    @Composable
    @JvmName("renderFields")
    fun renderFields(
        title: String,
        description: String,
        onBackClick: () -> Unit,
        onNextClick: () -> Unit,
        onLaterClick: () -> Unit,
        fields: List<FieldItem>,
        spacing: Dp = AppDimens.formFieldSpacing,
        isBusy: Boolean = false
    ) {
        // Requests full-bleed system bars on every composition of this screen; the Column below
        // pads itself with screenInsetsPadding.
        SystemBarsEffect(SystemBarsMode.FullBleed)
        // Modifier order matters: insets padding comes first, then full width, then horizontal
        // screen padding, so the side padding is added inside the inset area rather than replacing
        // it.
        Column(
            modifier = Modifier
                .screenInsetsPadding()
                .fillMaxWidth()
                .padding(horizontal = AppDimens.screenPadding),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Header (title, description, back button)
            LabeledCard(
                text = title.uppercase(),
                secondaryText = description,
                onIconClick = onBackClick,
                bottomPadding = 20.dp
            )

            // Regular Form Content
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(spacing)
            ) {
                // Emits one composable per item in list order. The list that map builds holds only
                // Unit values, and apply returns fields; both are discarded, so this runs only for
                // its composable calls. An empty list leaves the middle Column empty, while the
                // header and buttons still show.
                fields.apply {
                    map { fieldItem ->
                        when (fieldItem) {
                            is FieldItem.Text -> {
                                // Text items use SelectionField as an editable field, forwarding
                                // the keyboard type and capitalization so the caller's choice of
                                // keypad reaches the input.
                                SelectionField(
                                    text = fieldItem.value,
                                    onValueChange = fieldItem.onValueChange,
                                    label = fieldItem.placeholder,
                                    keyboardType = fieldItem.keyboardType,
                                    capitalization = fieldItem.keyboardCapitalization
                                )
                            }

                            is FieldItem.Selection -> {
                                // Selection items are not edited here: the current value is passed
                                // as both text and hint, and a tap only calls onClick, which
                                // leaves the caller to change value.
                                SelectionDropdown(
                                    text = fieldItem.value,
                                    label = fieldItem.placeholder,
                                    onClick = fieldItem.onClick,
                                    color = AppColors.fieldBackground,
                                    colorValue = null,
                                    hint = fieldItem.value
                                )
                            }

                            is FieldItem.Phone -> {
                                // The country-code click callback is passed as onDismiss, and the
                                // field receives the national digits only, with the country passed
                                // separately.
                                phoneField(
                                    country = fieldItem.country,
                                    value = fieldItem.nationalDigits,
                                    onValueChange = fieldItem.onNationalChange,
                                    onDismiss = fieldItem.onCountryCodeClick,
                                    error = fieldItem.error
                                )
                            }

                            is FieldItem.Password -> {
                                // The item's error is passed as subtitle, and null is passed
                                // through unchanged.
                                PasswordTextField(
                                    value = fieldItem.value,
                                    onValueChange = fieldItem.onValueChange,
                                    placeholder = fieldItem.placeholder,
                                    subtitle = fieldItem.error
                                )
                            }
                        }
                    }
                }
            }

            // Bottom Buttons
            Spacer(modifier = Modifier.height(40.dp))

            // Both buttons use weight 1f, so they split the width left after the 20dp gap equally.
            // In a 360dp row, each button gets (360 - 20) / 2 = 170dp and is 50dp tall.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(20.dp)
            ) {
                // Next is never disabled here. onNextClick runs whatever isBusy is.
                PrimaryButton(
                    text = stringResource(R.string.label_next),
                    onClick = onNextClick,
                    modifier = Modifier
                        .weight(1f)
                        .height(50.dp),
                )
                // Later is enabled only while isBusy is false. While busy, Later is disabled and
                // shows its spinner.
                ActionButton(
                    text = stringResource(R.string.label_later),
                    onClick = onLaterClick,
                    modifier = Modifier
                        .weight(1f)
                        .height(50.dp),
                    enabled = !isBusy,
                    isSelected = isBusy,
                    style = TextStyles.button
                )
            }
        }
    }

}
