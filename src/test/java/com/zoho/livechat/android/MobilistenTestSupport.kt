package com.zoho.livechat.android

import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.zoho.livechat.android.comm.LiveChatAdapter
import com.zoho.livechat.android.constants.UrlUtil
import com.zoho.livechat.android.listeners.InitListener
import com.zoho.livechat.android.ui.activities.ChatActivity
import com.zoho.salesiq.standin.ChatStandInServer
import com.zoho.salesiqembed.ZohoSalesIQ
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf

/**
 * Starts the chat stand-in server for a test and points the library at it.
 */
class MobilistenTestSupport {
    val server: ChatStandInServer = ChatStandInServer.start()
    val application: Application = ApplicationProvider.getApplicationContext()

    init {
        UrlUtil.setServiceUrl(server.url)
        MobilistenActivityLifecycleCallbacks.register(application)
    }

    /** Runs the main looper until condition holds, for at most ten seconds. */
    fun await(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition()) {
            if (System.currentTimeMillis() > deadline) fail("Timed out")
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /** ZohoSalesIQ.init with the given keys; returns the error code, or null on success. */
    fun init(appKey: String = ChatStandInServer.APP_KEY, accessKey: String = ChatStandInServer.ACCESS_KEY): Int? {
        var done = false
        var errorCode: Int? = null
        ZohoSalesIQ.init(application, appKey, accessKey, object : InitListener {
            override fun onInitSuccess() {
                done = true
            }

            override fun onInitError(errorCode: Int, errorMessage: String?) {
                done = true
                errorCode.also { code -> this@MobilistenTestSupport.lastError = code }
            }
        })
        await { done }
        errorCode = lastError
        lastError = null
        return errorCode
    }

    private var lastError: Int? = null

    private val screens = mutableListOf<ActivityController<ChatActivity>>()

    /** Opens the chat screen on a conversation; stop() closes it, so no screen outlives its test. */
    fun openChat(chid: String?): ChatActivity =
        Robolectric.buildActivity(ChatActivity::class.java, Intent(application, ChatActivity::class.java).putExtra("chid", chid))
            .also { screens += it }.setup().get()

    /** Recreates an open chat screen, as turning the device does; returns the new one. */
    fun recreate(activity: ChatActivity): ChatActivity = screens.first { it.get() === activity }.recreate().get()

    fun stop() {
        screens.forEach { it.close() }
        LiveChatAdapter.hold()
        UrlUtil.setServiceUrl(null)
        server.stop()
    }
}
