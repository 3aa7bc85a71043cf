package com.zoho.livechat.android.messaging.wms.common

import com.zoho.livechat.android.comm.LiveChatAdapter
import kotlinx.coroutines.delay

/**
 * Waits for the realtime channel.
 */
object WmsUtil {
    /** True once the channel is live, or false after about five seconds without it. */
    @JvmStatic
    suspend fun awaitForWmsConnectionStatus(): Boolean {
        repeat(10) {
            if (LiveChatAdapter.isWmsConnectionLive()) return true
            delay(500)
        }
        return LiveChatAdapter.isWmsConnectionLive()
    }
}
