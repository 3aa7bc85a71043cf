/*
 * Suspending callable that asks LDChatConfig to connect to WMS each time it is invoked.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments

import com.zoho.livechat.android.config.LDChatConfig
import kotlinx.coroutines.CoroutineScope

internal class ConnectToWmsOnTextChanged {

    suspend operator fun invoke(scope: CoroutineScope) {
        LDChatConfig.connectToWMS()
    }
}
