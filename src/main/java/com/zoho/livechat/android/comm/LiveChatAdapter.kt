package com.zoho.livechat.android.comm

import com.zoho.livechat.android.config.DeviceConfig
import com.zoho.livechat.android.utils.MobilistenUtil
import com.zoho.wms.common.pex.PEXLibrary

/**
 * The realtime channel to the chat server: live while the device is online and the visitor's
 * channel is open.
 */
object LiveChatAdapter {
    @JvmStatic
    fun isWmsConnectionLive(): Boolean = DeviceConfig.isConnectedToInternet() && PEXLibrary.isConnected(MobilistenUtil.getAgnosticVisitorId())

    /**
     * Pauses the realtime channel while the app is in the background; it opens again when asked to
     * connect.
     */
    @JvmStatic
    fun hold() {
        PEXLibrary.hold()
    }
}
