/*
 * Switches a SalesIQActivity into or out of a loading state for a new conversation. While loading,
 * the FAB container is hidden and the loading dialog and scrim are shown. Passing false restores
 * all three.
 */
package com.zoho.livechat.android.modules.common.ui.activities

import com.zoho.salesiqembed.ktx.hide
import com.zoho.salesiqembed.ktx.show

class NewConversationLoadingCallback(val activity: SalesIQActivity) : (Boolean) -> Unit {
    override fun invoke(isLoading: Boolean) {
        activity.isInLoadingState = isLoading
        if (isLoading) {
            activity.binding.siqFabContainer.hide()
            activity.loadingDialogView.show()
            activity.binding.siqConversationsScrimView.show()
        } else {
            activity.binding.siqFabContainer.show()
            activity.loadingDialogView.hide()
            activity.binding.siqConversationsScrimView.hide()
        }
    }
}
