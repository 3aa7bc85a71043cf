package com.zoho.livechat.android.modules.common.ui

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.zoho.livechat.android.provider.MobilistenInitProvider
import com.zoho.livechat.android.utils.LiveChatUtil

/**
 * The chat launcher (the floating button) of the app's screens.
 */
object LauncherUtil {
    /**
     * Asks the launcher to show the chats and calls as they are now.
     */
    @JvmStatic
    fun refreshLauncher() {
        runCatching {
            LocalBroadcastManager.getInstance(MobilistenInitProvider.application())
                .sendBroadcast(Intent("receivelivechat").putExtra("message", "refreshlauncher"))
        }.onFailure { LiveChatUtil.log(it) }
    }
}
