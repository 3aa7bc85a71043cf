/*
 * Places AddressForm under the step-1 heading of the WelviRo frame and adds no logic of its own.
 */
package app.ui.preview

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import verifykyc.viewmodel.coroutines.VerifyAddressFormState
import app.ui.verification.AddressForm

/**
 * There are two separate back paths. onBack goes into AddressForm, while onNavigateBack drives the
 * frame's back action.
 */
@Composable
internal fun StepOneContent(
    state: VerifyAddressFormState,
    enabled: Boolean,
    loading: Boolean,
    onBack: () -> Unit,
    onNext: () -> Unit,
    onField1Change: (String) -> Unit,
    onField2Change: (String) -> Unit,
    onField3Change: (String) -> Unit,
    onField4Change: (String) -> Unit,
    onField5Change: (String) -> Unit,
    onSubmit: () -> Unit,
    onNavigateBack: () -> Unit,
) {
    val title = stringResource(2131953336)
    val subtitle = stringResource(2131953348)
    WelviRo(
        step = VerificationStep.STEP_1,
        onBack = onNavigateBack,
        title = title,
        subtitle = subtitle,
    ) {
        Spacer(Modifier.size(20.dp))
        val buttonText = stringResource(2131952676)
        // Arguments are positional, so their order must match AddressForm's parameters exactly.
        // Note that loading comes after onSubmit and the button text comes last. Reordering either
        // list silently swaps same-typed callbacks.
        AddressForm(
            state,
            enabled,
            onBack,
            onNext,
            onField1Change,
            onField2Change,
            onField3Change,
            onField4Change,
            onField5Change,
            onSubmit,
            loading,
            buttonText,
        )
    }
}
