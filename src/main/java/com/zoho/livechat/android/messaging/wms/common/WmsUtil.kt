package com.zoho.livechat.android.messaging.wms.common

import com.zoho.livechat.android.comm.LiveChatAdapter
import com.zoho.livechat.android.config.LDChatConfig
import kotlinx.coroutines.delay

/**
 * Opens the realtime channel and waits for it.
 */
object WmsUtil {
    /** True once the channel is live, or false after about five seconds without it. */
    @JvmStatic
    suspend fun awaitForWmsConnectionStatus(): Boolean {
        repeat(10) {
            LDChatConfig.connectToWMS()
            if (LiveChatAdapter.isWmsConnectionLive()) return true
            delay(500)
        }
        return LiveChatAdapter.isWmsConnectionLive()
    }
}
