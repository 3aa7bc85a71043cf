/*
 * Draws the Compose pieces of the withdrawal method editor and keeps no state of its own: every
 * value is read from EditorState, and every edit leaves through a callback, so the caller owns all
 * updates. PaymentMethodDialog works out the method type, the payment type and a display label
 * from the state, then gives them with the callbacks to PaymentOptionContent and shows the result
 * inside ScreenScaffold. The bank form switches on the transfer rail: SEPA gets two fields, and
 * every other rail gets the full bank form with its country picker. The header card and label rows
 * are smaller building blocks used alongside.
 */
@file:JvmName("PaymentComponentsKt")

package app.channels.picker

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.components.ScreenScaffold
import app.components.ScreenStyle
import app.filter.EditorState
import app.filter.WithdrawalEditorErrors
import app.state.AccountType
import app.state.RateSummaryItem
import app.ui.components.SelectionDropdown
import app.ui.components.SelectionField
import app.ui.theme.AppColors
import app.ui.theme.AppDimens
import app.ui.theme.TextStyles
import app.withdraw.ui.ReviewUi

@Composable
fun SectionHeader(accountType: AccountType, label: String, text: String) {
    // One shape value feeds clip, border and background, so the clipped content, the outline and
    // the fill share the same rounded corners.
    val stateKey = RoundedCornerShape(AppDimens.cornerRadius)
    // The same 20dp is used twice: once before the clip as a bottom gap outside the card, and once
    // after the background as inner padding on every side.
    val outerPadding = 20.dp
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = outerPadding)
            .clip(stateKey)
            .border(1.dp, AppColors.outline, stateKey)
            .background(AppColors.cardBackground, stateKey)
            .padding(outerPadding),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A blank label, including one made only of spaces, is passed as null rather than as an
        // empty string.
        ReviewUi.showStatusIcon(accountType, if (!label.isBlank()) label else null)
        Text(text = text, color = AppColors.primaryText, style = TextStyles.titleMedium)
    }
}

@Composable
fun ServiceTypeLabels(modifier: Modifier, details: PaymentDetails) {
    // Both vals are assigned only inside the when, which the compiler accepts only because its
    // branches cover every PaymentDetails case.
    val title: String
    val subtitle: String
    when (details) {
        PaymentDetails.Standard -> {
            title = stringResource(2131953531)
            subtitle = stringResource(2131953532)
        }
        PaymentDetails.Express -> {
            title = stringResource(2131953529)
            subtitle = stringResource(2131953530)
        }
    }
    // SpaceBetween pushes the title to the start and the subtitle to the end of the full-width
    // row.
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        val color = AppColors.primaryText
        Text(text = title, color = color, style = TextStyles.titleMedium)
        Text(text = subtitle, color = color, style = TextStyles.bodyMedium)
    }
}

/**
 * The bank part of the method editor. The eight callbacks follow the field order of the full bank
 * form, with the IBAN third: account name, account number, IBAN, bank name, branch name, branch
 * city, billing address and SWIFT code.
 */
@Composable
@JvmName("PaymentDetailsForm")
fun PaymentDetailsForm(
    state: EditorState,
    labelColor: Color,
    textColor: Color,
    onClick: () -> Unit,
    onAccountNameChanged: (String) -> Unit,
    onAccountNumberChanged: (String) -> Unit,
    onIbanChanged: (String) -> Unit,
    onBankNameChanged: (String) -> Unit,
    onBranchNameChanged: (String) -> Unit,
    onBranchCityChanged: (String) -> Unit,
    onBillingAddressChanged: (String) -> Unit,
    onSwiftCodeChanged: (String) -> Unit,
) {
    // transferType is resolved through RateSummaryItem.fromValue, so only a code that maps to SEPA
    // gets the short form. An unknown code, which may resolve to null, falls to the full bank
    // form.
    val railCode = state.transferType
    if (RateSummaryItem.fromValue(railCode) == RateSummaryItem.SEPA) {
        // SEPA rails show a reduced two-field form
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(25.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            val errors = state.errors
            // The SEPA form takes only account name and IBAN, both required and single-line, with
            // errors read from the same errors object as the full form.
            SelectionField(text = state.accountName, onValueChange = onAccountNameChanged, label = stringResource(2131953535),
                required = true, error = errors.accountName, singleLine = true, textColor = textColor, placeholderColor = labelColor)
            SelectionField(text = state.iban, onValueChange = onIbanChanged, label = stringResource(2131953541),
                required = true, error = errors.iban, singleLine = true, textColor = textColor, placeholderColor = labelColor)
        }
    } else {
        // The IBAN callback is used only by the SEPA branch above, and the country click is used
        // only by this branch.
        val errors = state.errors
        BankDetailsForm(state, errors, labelColor, textColor, onClick, onAccountNameChanged, onAccountNumberChanged,
            onBankNameChanged, onBranchNameChanged, onBranchCityChanged, onBillingAddressChanged, onSwiftCodeChanged)
    }
}

@Composable
@JvmName("BankDetailsForm")
fun BankDetailsForm(
    state: EditorState,
    errors: WithdrawalEditorErrors,
    labelColor: Color,
    textColor: Color,
    onClick: () -> Unit,
    onAccountNameChanged: (String) -> Unit,
    onAccountNumberChanged: (String) -> Unit,
    onBankNameChanged: (String) -> Unit,
    onBranchNameChanged: (String) -> Unit,
    onBranchCityChanged: (String) -> Unit,
    onBillingAddressChanged: (String) -> Unit,
    onSwiftCodeChanged: (String) -> Unit,
) {
    // Fields run in a fixed order with 25dp between them: the country picker, then the seven text
    // fields. Each is marked required and shows its matching entry from errors.
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(25.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // The country is picked on its own screen: the field only opens it.
        SelectionDropdown(text = state.countryName, label = stringResource(2131953350), onClick = onClick, color = labelColor,
            colorValue = labelColor, hint = stringResource(2131951744), required = true, error = errors.country)
        SelectionField(text = state.accountName, onValueChange = onAccountNameChanged, label = stringResource(2131953535),
            required = true, error = errors.accountName, singleLine = true, textColor = textColor, placeholderColor = labelColor)
        SelectionField(text = state.accountNumber, onValueChange = onAccountNumberChanged, label = stringResource(2131953536),
            required = true, error = errors.accountNumber, singleLine = true, textColor = textColor, placeholderColor = labelColor)
        SelectionField(text = state.bankName, onValueChange = onBankNameChanged, label = stringResource(2131953537),
            required = true, error = errors.bankName, singleLine = true, textColor = textColor, placeholderColor = labelColor)
        SelectionField(text = state.branchName, onValueChange = onBranchNameChanged, label = stringResource(2131953540),
            required = true, error = errors.branchName, singleLine = true, textColor = textColor, placeholderColor = labelColor)
        SelectionField(text = state.branchCity, onValueChange = onBranchCityChanged, label = stringResource(2131953539),
            required = true, error = errors.branchCity, singleLine = true, textColor = textColor, placeholderColor = labelColor)
        SelectionField(text = state.billingAddress, onValueChange = onBillingAddressChanged, label = stringResource(2131953538),
            required = true, error = errors.billingAddress, singleLine = true, textColor = textColor, placeholderColor = labelColor)
        SelectionField(text = state.swiftCode, onValueChange = onSwiftCodeChanged, label = stringResource(2131953543),
            required = true, error = errors.swiftCode, singleLine = true, textColor = textColor, placeholderColor = labelColor)
    }
}

@Composable
fun PaddedText(text: String, modifier: Modifier = Modifier) {
    // Padding is added at the sides and the bottom only, so the text sits flush with whatever is
    // above it.
    val padding = 10.dp
    Text(
        text = text,
        modifier = modifier
            .padding(horizontal = padding)
            .padding(bottom = padding),
        color = AppColors.primaryText,
        style = TextStyles.titleMedium,
    )
}

/**
 * The withdrawal method editor: the method's own input (PayPal email, Zelle id, Wise tag) or the
 * bank form, and the save button.
 */
@Composable
fun PaymentMethodDialog(
    state: EditorState,
    onCancel: () -> Unit,
    onSave: () -> Unit,
    onEmailChange: (String) -> Unit,
    onZelleChange: (String) -> Unit,
    onWiseChange: (String) -> Unit,
    onNameChange: (String) -> Unit,
    onAccountChange: (String) -> Unit,
    onBankChange: (String) -> Unit,
    onBranchNameChange: (String) -> Unit,
    onBranchCityChange: (String) -> Unit,
    onBillingChange: (String) -> Unit,
    onSwiftChange: (String) -> Unit,
    onCountryPickerClick: () -> Unit,
    onIbanChange: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // paymentMethodName drives three derived values: the AccountType, the Standard or Express
    // payment type, and the label shown to the user.
    val accountTypeCode = state.paymentMethodName
    val accountType = AccountType.fromValue(accountTypeCode)
    // The check is a lowercase substring test, so any code containing "express" in any case, such
    // as "PAYPAL_EXPRESS", becomes Express, and every other code is Standard.
    val paymentType = if (accountTypeCode.lowercase().contains("express")) PaymentDetails.Express else PaymentDetails.Standard
    // The display label starts as the raw method code and stays that way unless one of the
    // branches below replaces it.
    var displayCode = accountTypeCode
    // For PayPal, the label comes from one of two string resources, chosen by the payment type
    // worked out above.
    if (accountType == AccountType.PAYPAL) {
        // For PAYPAL the label comes from a string resource chosen by the payment type.
        displayCode = when (paymentType) {
            PaymentDetails.Standard -> stringResource(2131953534)
            PaymentDetails.Express -> stringResource(2131953533)
        }
    } else if (accountType == AccountType.BANK || accountType == AccountType.WIRE) {
        val resolved = RateSummaryItem.fromValue(state.transferType)
        if (resolved != null) {
            displayCode = resolved.label
        }
    }
    // The whole color scheme is passed on, and onSurfaceVariant is also picked out as the text
    // color for the input fields.
    val palette = MaterialTheme.colorScheme
    val textColor = palette.onSurfaceVariant
    // The content is built once, outside the scaffold, from every callback and the derived values.
    // Its arguments are positional, so their order must match PaymentOptionContent's parameter
    // list.
    val content = PaymentOptionContent(onCancel, state, accountType, displayCode, paymentType, palette,
        onEmailChange, textColor, onZelleChange, onWiseChange, onCountryPickerClick,
        onNameChange, onAccountChange, onIbanChange, onBankChange, onBranchNameChange,
        onBranchCityChange, onBillingChange, onSwiftChange, onSave)
    // The scaffold's lambda runs with a receiver, and this is passed straight to the content so it
    // draws in the scaffold's scope.
    ScreenScaffold.show(style = ScreenStyle.Main) {
        content(this)
    }
}
