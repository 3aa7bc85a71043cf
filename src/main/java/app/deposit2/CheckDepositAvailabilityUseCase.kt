/*
 * Decides whether the user may deposit. It refreshes the KYC status with refreshKycStatus(false),
 * then maps the account to Success(Unit) or to an Error carrying a localized reason string.
 */
package app.deposit2

import app.core.util.UiState
import android.content.Context
import app.kyc.api2.KycApi
import com.lordavo.app.R

class CheckDepositAvailabilityUseCase(
    val repository: KycApi,
    val resources: Context,
) {
    suspend operator fun invoke(): UiState<Unit> = when (val state = repository.refreshKycStatus(false)) {
        is UiState.Success -> {
            val account = state.data
            // Checks run in order, so only the first unmet requirement is reported. For example,
            // an account failing both tier 2 and address gets only the tier 2 message.
            when {
                !account.isKycTier1Passed -> UiState.Error(resources.getString(R.string.deposit_kyc_required), null)
                !account.isKycTier2Passed -> UiState.Error(resources.getString(R.string.deposit_kyc_tier2_required), null)
                // A null isExistAddress fails this check just like false.
                account.isExistAddress != true -> UiState.Error(resources.getString(R.string.deposit_address_required), null)
                account.needsSsnProof -> UiState.Error(resources.getString(R.string.deposit_ssn_required), null)
                else -> UiState.Success(Unit)
            }
        }
        is UiState.Error -> UiState.Error(state.message, state.throwable)
        UiState.Loading -> UiState.Loading
    }
}
