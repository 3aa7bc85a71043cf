package app.verifykyc.ui

import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.kyc.model.VerificationStatus
import app.ui.components.ActionButton
import app.ui.components.MessageCard
import app.ui.components.VerificationStatusCard
import app.ui.theme.AppColors
import app.ui.theme.AppDimens
import app.ui.theme.TextStyles
import com.lordavo.app.R
import com.lordavo.app.feature.verifykyc.viewmodel.VerifyKycViewModel
import kotlinx.coroutines.launch
import kycstate.KycStatus
import verifykyc.tabs.PickerState

/**
 * The KYC main screen (VerifyKycRoute.Main): the identity, address and tier-2 tabs with each step's
 * status. While the tax residency question or the SSN is still owed, the identity tab offers
 * [onContinue] to give them; the tier-2 tab runs the identity check.
 */
@Composable
fun VerifyKycScreen(
    onBackClick: () -> Unit,
    onContinue: () -> Unit,
    initialTab: PickerState?,
    model: VerifyKycViewModel = hiltViewModel(),
) {
    val state = model.state.collectAsStateWithLifecycle().value
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    LaunchedEffect(initialTab) {
        if (initialTab != null) model.setTier(initialTab)
    }
    // Every resume, a return from the SSN step included, reloads the statuses and what is owed.
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) {
        model.refreshAll()
        scope.launch { model.fetchTier(false) }
    }
    Column(
        modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(horizontal = AppDimens.screenPadding),
        verticalArrangement = Arrangement.spacedBy(AppDimens.sectionSpacing),
    ) {
        MessageCard(stringResource(R.string.kyc_main_title), onDismiss = onBackClick)
        TabRow(selectedTabIndex = state.picker.ordinal) {
            PickerState.entries.forEach { tab ->
                Tab(
                    selected = tab == state.picker,
                    onClick = { model.setTier(tab) },
                    text = { Text(stringResource(kycTabLabel(tab))) },
                )
            }
        }
        if (state.loading) {
            CircularProgressIndicator()
            return@Column
        }
        when (state.picker) {
            PickerState.IDENTITY -> {
                KycStepStatus(state.identityStatus)
                if (state.ssnRequired || state.needsSsnProof) {
                    Text(stringResource(R.string.kyc_personal_info_owed), color = AppColors.textSecondary, style = TextStyles.bodyLarge)
                    ActionButton(text = stringResource(R.string.kyc_continue), onClick = onContinue, height = 50.dp)
                }
            }
            PickerState.ADDRESS -> KycStepStatus(state.addressStatus)
            PickerState.TIER2 -> showStatus(
                kycStatus = state.tier2Status,
                rejected = state.rejectedStatus,
                isLoading = state.loading,
                isBusy = state.submitting,
                onVerify = { (context as? ComponentActivity)?.let(model::startSumSub) },
                onCancel = model::clearFlags,
            )
        }
    }
}

private fun kycTabLabel(tab: PickerState): Int = when (tab) {
    PickerState.IDENTITY -> R.string.kyc_tab_identity
    PickerState.ADDRESS -> R.string.kyc_tab_address
    PickerState.TIER2 -> R.string.kyc_tab_tier2
}

/** A step not yet submitted says so; any other status shows its card. */
@Composable
private fun KycStepStatus(status: KycStatus) {
    if (status == KycStatus.FORM) {
        Text(stringResource(R.string.kyc_step_not_submitted), color = AppColors.textPrimary, style = TextStyles.bodyLarge)
    } else {
        VerificationStatusCard(VerificationStatus.valueOf(status.name))
    }
}
