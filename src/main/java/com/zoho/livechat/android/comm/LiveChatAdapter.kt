package com.zoho.livechat.android.comm

import com.zoho.livechat.android.config.DeviceConfig
import com.zoho.wms.common.pex.PEXLibrary

/**
 * The realtime channel to the chat server. Messages and events reach the chat window through the
 * server's REST replies here, so the channel counts as live whenever the device is online.
 */
object LiveChatAdapter {
    @JvmStatic
    fun isWmsConnectionLive(): Boolean = DeviceConfig.isConnectedToInternet()

    /**
     * Pauses the realtime channel while the app is in the background; it opens again when asked to
     * connect.
     */
    @JvmStatic
    fun hold() {
        PEXLibrary.hold()
    }
}
