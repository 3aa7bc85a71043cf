/*
 * Calls refreshSavings with emitApprovalNavigation enabled once every refreshIntervalMillis. It
 * stops after the first refresh that leaves approvalState other than PENDING.
 */
package syneto

import app.savings.SavingsStatus
import com.lordavo.app.feature.savings.viewmodel.SavingsViewModel
import kotlinx.coroutines.delay

private suspend fun SavingsViewModel.syncPendingPolling() {
        // Refresh periodically for as long as the application stays pending.
        while (true) {
            // The delay comes before each refresh, so the first poll waits one full interval.
            delay(SavingsViewModel.refreshIntervalMillis)
            refreshSavings(showFullLoader = false, localeInfo = null, emitApprovalNavigation = true)
            if (mutableState.value.approvalState != SavingsStatus.PENDING) {
                break
            }
        }
    }
