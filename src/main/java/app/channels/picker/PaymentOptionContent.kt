/*
 * Renders the body of the payout account editor from an EditorState: a dismissable message card on
 * top, then either a bottom-centred progress indicator while the screen loads, or a scrolling
 * column with an optional method header, an input section for the account type and a submit
 * button. The class only reads state. Every edit leaves through the callbacks, so a field changes
 * only after the caller feeds a new state back in. The input section is chosen by the ordinal of
 * accountType. Ordinals 0 to 2 each bind one text field and its error: email, zelleId and wiseTag.
 * Every other ordinal hands the state, onFormAction and the eight field callbacks to
 * PaymentDetailsForm. Submit stays disabled while state.saving is true.
 */
package app.channels.picker

import app.ui.components.ActionButton
import app.ui.components.IconLabel
import app.ui.components.MessageCard
import app.ui.components.ProgressBar
import app.ui.components.SelectionField
import app.ui.theme.AppColors
import app.ui.theme.AppDimens
import app.ui.theme.TextStyles
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.state.AccountType
import app.filter.EditorState

/**
 * Column content of the payout account form: a loading indicator while the state loads,
 * otherwise the input for the chosen account type and the submit button.
 */
class PaymentOptionContent(
    val onBack: () -> Unit,
    val state: EditorState,
    val accountType: AccountType,
    val accountLabel: String,
    val paymentDetails: PaymentDetails,
    val theme: ColorScheme,
    val onPrimaryInputChange: (String) -> Unit,
    val textColor: Color,
    val onSecondaryInputChange: (String) -> Unit,
    val onTertiaryInputChange: (String) -> Unit,
    val onFormAction: () -> Unit,
    val onFirstFieldChange: (String) -> Unit,
    val onSecondFieldChange: (String) -> Unit,
    val onThirdFieldChange: (String) -> Unit,
    val onFourthFieldChange: (String) -> Unit,
    val onFifthFieldChange: (String) -> Unit,
    val onSixthFieldChange: (String) -> Unit,
    val onSeventhFieldChange: (String) -> Unit,
    val onEighthFieldChange: (String) -> Unit,
    val onSubmit: () -> Unit,
) {

    /**
     * Reads state afresh on every recomposition. The only thing remembered here is the scroll
     * position of the loaded layout.
     */
    @Composable
    operator fun invoke(columnScope: ColumnScope) {
        // The horizontal screen padding is applied once on the outer column, so every nested
        // column and section inherits the same side inset.
        val resolvedModifier = Modifier
            .fillMaxSize()
            .padding(horizontal = AppDimens.screenHorizontalPadding)

        Column(
            modifier = resolvedModifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The card is composed in both the loading and the loaded case, and dismissing it
            // calls onBack, so closing it leaves the screen rather than just hiding the card.
            MessageCard(
                message = stringResource(2131953558),
                onDismiss = onBack,
            )

            // Loading takes precedence over everything else. While the flag is true, no input or
            // submit button is composed, so nothing can be edited or sent mid-load.
            if (state.isLoadingScreen) {
                // fillMaxSize with a Bottom arrangement places the 48 dp indicator at the bottom
                // centre of the space left under the message card.
                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Bottom,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    ProgressBar(
                        size = 48.dp,
                        color = AppColors.accent,
                    )
                }
            } else {
                // navigationBarsPadding comes before fillMaxSize so the submit button stays clear
                // of the system navigation bar. spacedBy(0.dp) means all gaps come from the
                // explicit Spacers below.
                Column(
                    modifier = Modifier.navigationBarsPadding()
                        .fillMaxSize()
                        .verticalScroll(rememberScrollState()),
                    verticalArrangement = Arrangement.spacedBy(0.dp, Alignment.Top),
                    horizontalAlignment = Alignment.Start,
                ) {
                    // The method card shows only when a method is set. An empty or whitespace-only
                    // name counts as none. Its logo is the catalog icon of the method.
                    if (!state.paymentMethodName.isBlank()) {
                        // The logo is the icon of the first creditPanel entry whose id equals
                        // editorItemId, so with duplicate ids the earliest wins. If no entry
                        // matches or its icon is null, orEmpty passes an empty string.
                        SectionHeader(accountType, state.creditPanel.firstOrNull { it.id == state.editorItemId }?.icon.orEmpty(), accountLabel)
                    }

                    // Each section reads only the error property that matches its own field, so
                    // the errors of other account types are never shown.
                    val errors = state.errors
                    // Branches follow the declaration order of AccountType.
                    when (accountType.ordinal) {
                        // This is the only branch that shows payment details above its input and
                        // the only one that flags an empty value as soon as it gets focus.
                        0 -> {
                            // The labels get 10 dp of extra inset on top of the screen padding,
                            // which sets them in from the field below.
                            ServiceTypeLabels(Modifier.padding(horizontal = 10.dp), paymentDetails)
                            // The asymmetric 5 dp top and 20 dp bottom padding keeps the divider
                            // close to the details and leaves room before the heading.
                            HorizontalDivider(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(top = 5.dp, bottom = 20.dp),
                                thickness = 1.dp,
                                color = AppColors.divider,
                            )
                            PaddedText(stringResource(2131953547))
                            // The field shows state.email, and edits go only to
                            // onPrimaryInputChange, so the text updates only once the caller
                            // writes the value back into the state.
                            SelectionField(
                                text = state.email,
                                onValueChange = onPrimaryInputChange,
                                label = stringResource(2131953542),
                                singleLine = true,
                                error = errors.email,
                                validateEmpty = true,
                                required = true,
                                textColor = theme.onBackground,
                                placeholderColor = textColor,
                            )
                            // A fixed 25 dp gap separates the field from its hint. The ordinal 1
                            // and 2 sections use the same gap.
                            Spacer(Modifier.height(25.dp))
                            IconLabel(text = stringResource(2131953523))
                        }
                        // Ordinal 1 binds zelleId and sets the Text keyboard type explicitly. It
                        // omits validateEmpty, so its empty-value behaviour is whatever the
                        // component default is.
                        1 -> {
                            PaddedText(stringResource(2131953549))
                            SelectionField(
                                text = state.zelleId,
                                onValueChange = onSecondaryInputChange,
                                label = stringResource(2131953545),
                                singleLine = true,
                                error = errors.zelleId,
                                keyboardType = KeyboardType.Text,
                                required = true,
                                textColor = theme.onBackground,
                                placeholderColor = textColor,
                            )
                            // This section has two hint lines where the others have one, separated
                            // by 5 dp.
                            Spacer(Modifier.height(25.dp))
                            IconLabel(text = stringResource(2131953525))
                            Spacer(Modifier.height(5.dp))
                            IconLabel(text = stringResource(2131953526))
                        }
                        // Ordinal 2 binds wiseTag. It passes neither keyboardType nor
                        // validateEmpty, so both take the SelectionField defaults.
                        2 -> {
                            PaddedText(stringResource(2131953548))
                            SelectionField(
                                text = state.wiseTag,
                                onValueChange = onTertiaryInputChange,
                                label = stringResource(2131953544),
                                singleLine = true,
                                error = errors.wiseTag,
                                required = true,
                                textColor = theme.onBackground,
                                placeholderColor = textColor,
                            )
                            Spacer(Modifier.height(25.dp))
                            IconLabel(text = stringResource(2131953524))
                        }
                        // Ordinals 4 and 5 and every other value, including 3, reach
                        // PaymentDetailsForm with identical arguments. The eight callbacks all
                        // share the type (String) -> Unit and are passed by position, so swapping
                        // two of them still compiles and silently sends edits to the wrong field.
                        4, 5 -> PaymentDetailsForm(
                            state,
                            textColor,
                            theme.onBackground,
                            onFormAction,
                            onFirstFieldChange,
                            onSecondFieldChange,
                            onThirdFieldChange,
                            onFourthFieldChange,
                            onFifthFieldChange,
                            onSixthFieldChange,
                            onSeventhFieldChange,
                            onEighthFieldChange,
                        )
                        else -> PaymentDetailsForm(
                            state,
                            textColor,
                            theme.onBackground,
                            onFormAction,
                            onFirstFieldChange,
                            onSecondFieldChange,
                            onThirdFieldChange,
                            onFourthFieldChange,
                            onFifthFieldChange,
                            onSixthFieldChange,
                            onSeventhFieldChange,
                            onEighthFieldChange,
                        )
                    }

                    // A 30 dp gap separates whichever input section was composed from the submit
                    // button.
                    Spacer(Modifier.height(30.dp))
                    // Disabling the button while saving stops a second submit from starting before
                    // the first finishes. isSelected is fixed at false, so the button never shows
                    // a selected look.
                    ActionButton(
                        text = stringResource(2131953546),
                        onClick = onSubmit,
                        enabled = !state.saving,
                        isSelected = false,
                        height = 50.dp,
                        style = TextStyles.titleLarge,
                    )
                }
            }
        }
    }
}
