/*
 * Does the first load through refreshSavings, with the full loader and no preset account.
 */
package syneto

import com.lordavo.app.feature.savings.viewmodel.SavingsViewModel

internal suspend fun SavingsViewModel.startLoad() {
        refreshSavings(showFullLoader = true, localeInfo = null, emitApprovalNavigation = false)
    }
