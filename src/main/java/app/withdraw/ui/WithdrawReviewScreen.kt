/*
 * Lays out the withdraw review form from a WithdrawCashUiState. While loading it shows only a
 * spinner; otherwise it shows a column with a header, two select fields, an amount input, a
 * summary card and a submit button. Every user action goes to a callback supplied by the caller,
 * and the only thing remembered here is one wrapper lambda. Helper classes such as
 * ReviewDetailSection, NoteSection and ActionBarContent are created on each recomposition and
 * invoked inline to fill the field slots.
 */
package app.withdraw.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.core.util.ValueFormat
import app.filter.WithdrawCashUiState
import currency.Currency
import app.ui.components.InputField
import app.ui.components.PrimaryButton
import app.ui.components.ScreenHeader
import app.ui.components.SelectField
import app.ui.components.SummaryCard
import app.ui.components.screenContainer
import app.ui.components.summaryRows
import app.ui.theme.AppColors
import app.ui.theme.AppDimens
import app.ui.theme.TextStyles
import io.sentry.compose.SentryModifier.sentryTag

object WithdrawReviewScreen {

    @Composable
    fun Content(
        modifier: Modifier? = null,
        state: WithdrawCashUiState,
        onBack: () -> Unit,
        onSubmit: () -> Unit,
        onEmailCode: () -> Unit,
        onEmailChange: (String) -> Unit,
        onTotp: () -> Unit,
        onTotpChange: () -> Unit,
        onCurrency: (String) -> Unit,
        onNote: (() -> Unit)?
    ) {

        // A null modifier falls back to the empty Modifier, so both layout branches below always
        // have a base chain.
        val safeModifier: Modifier = modifier ?: Modifier
        // This value is reused below as the fallback text wherever networkName() is blank.
        val networkLabel = stringResource(2131953494)

        // While loading, only the centered spinner is drawn, and the return skips the whole form.
        if (state.isLoading) {

            Box(
                modifier = safeModifier.fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                CircularProgressIndicator(color = AppColors.primary)
            }

            return
        }

        val spacing = 10.dp

        Column(
            modifier = safeModifier
                .screenContainer()
                .fillMaxSize()
                .padding(horizontal = AppDimens.screenPadding),
            verticalArrangement = Arrangement.spacedBy(spacing)
        ) {

            ScreenHeader(
                title = stringResource(2131953505),
                onBack = onBack
            )

            val settingPlaceholder = stringResource(2131953501)
            // An empty value shows the placeholder. Tapping the field calls onSubmit, and the
            // leading slot shows the selected setting's icon text.
            SelectField(
                value = state.selectedSetting?.label ?: "",
                label = stringResource(2131953500),
                onClick = onSubmit,
                placeholder = settingPlaceholder,
                spacing = spacing,
                leadingIcon = { ReviewDetailSection(state).invoke() }
            )

            Spacer(Modifier.height(spacing))
            val networkPlaceholder = stringResource(2131953495)
            // Tapping the network field calls onEmailCode, and its leading slot draws the network
            // icon.
            SelectField(
                value = state.network?.name ?: "",
                label = stringResource(2131953494),
                onClick = onEmailCode,
                placeholder = networkPlaceholder,
                spacing = spacing,
                leadingIcon = { NoteSection(state).invoke() }
            )

            Spacer(Modifier.height(spacing))
            val amountLabel = stringResource(2131953462)
            // Each edit sends the raw text to onEmailChange. The trailing action button calls
            // onTotp.
            InputField(
                value = state.amount,
                onValueChange = onEmailChange,
                label = amountLabel,
                keyboardType = KeyboardType.Decimal,
                trailingContent = { ActionBarContent(onTotp).invoke() }
            )

            Spacer(Modifier.height(spacing))

            // With showNetworkSummary set, the format string receives the network name, or the
            // generic network label when the name is blank. Otherwise summaryText is used, with a
            // fallback string when it is blank.
            val summaryValue = if (state.showNetworkSummary) {
                val name = state.networkName()
                stringResource(2131953464, if (name.isBlank()) networkLabel else name)
            } else {
                val text = state.summaryText
                if (text.isBlank()) stringResource(2131951894) else text
            }

            // A non-null summary supplies the card's rows and also turns off confirmation. For
            // example, amount text that parses to 0.5, or any present summary, makes canConfirm
            // false; 1.0 with no summary makes it true.
            val summary = state.summary
            // Confirmation is only offered for amounts of at least 1 without an existing summary.
            val canConfirm = ValueFormat.parseAmount(state.amount) >= 1.0 && summary == null
            val summaryTitle = stringResource(2131953463)
            val detailTitle = stringResource(2131953496)

            val detail = state.detailText()
            val detailValue = if (detail.isBlank()) stringResource(2131951894) else detail

            val name = state.networkName()
            val networkText = if (name.isNotBlank()) name else networkLabel

            // Only the UEXC currency highlights the summary card.
            val isUexc = state.currency == Currency.UEXC

            // Remembered per onCurrency instance, so the card receives the same lambda until that
            // callback changes.
            val onCurrencySelected = remember(onCurrency) {
                { value: String -> onCurrency(value) }
            }

            // A null summary yields no rows; each entry becomes a pair of its label and value.
            val rows = (summary?.entries ?: emptyList()).map { entry ->
                Pair(entry.label, entry.value)
            }

            SummaryCard(
                title = summaryTitle,
                value = summaryValue,
                secondaryTitle = detailTitle,
                secondaryValue = detailValue,
                caption = networkText,
                highlighted = isUexc,
                enabled = canConfirm,
                onSelect = onCurrencySelected,
                onInfo = onNote,
                rows = summaryRows(rows)
            )

            Spacer(Modifier.height(spacing))
            val submitText = stringResource(2131953504)
            val isSubmitting = state.isSubmitting
            // The arguments are positional, so their order must match PrimaryButton's parameters.
            // The submitting flag is passed both negated and as is, and a tap calls onTotpChange.
            PrimaryButton(
                submitText,
                onTotpChange,
                Modifier.sentryTag("withdraw-review"),
                !isSubmitting,
                isSubmitting,
                true,
                50,
                TextStyles.button
            )

            // This adds 24 dp at the bottom, on top of the column's own 10 dp spacing.
            Spacer(Modifier.height(24.dp))
        }
    }
}
