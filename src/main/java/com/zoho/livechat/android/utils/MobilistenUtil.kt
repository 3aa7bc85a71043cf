package com.zoho.livechat.android.utils

import android.os.Handler
import android.os.Looper
import android.widget.Toast
import com.zoho.livechat.android.provider.MobilistenInitProvider

object MobilistenUtil {

    /**
     * Shows text as a toast on the main thread; nothing for empty text.
     */
    @JvmStatic
    @JvmOverloads
    fun showToast(text: String?, duration: Int = Toast.LENGTH_SHORT) {
        if (text.isNullOrEmpty()) return
        Handler(Looper.getMainLooper()).post {
            runCatching { Toast.makeText(MobilistenInitProvider.application(), text, duration).show() }
                .onFailure { LiveChatUtil.log(it) }
        }
    }
}
