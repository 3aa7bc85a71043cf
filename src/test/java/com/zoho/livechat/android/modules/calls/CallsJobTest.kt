/*
 * Follows one audio call from start to end. connectedConversation, shared with the other calls
 * tests and with MobilistenRulesTest, puts the device online, starts a chat and has the operator
 * reply. The test then starts a call through the calls API and alternates server actions with
 * await until the engine and the server's media record reach each expected state.
 */
package com.zoho.livechat.android.modules.calls

import android.app.Activity
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.zoho.livechat.android.MobilistenTestSupport
import com.zoho.livechat.android.comm.LiveChatAdapter
import com.zoho.livechat.android.config.LDChatConfig
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.common.ui.result.entities.SalesIQResult
import com.zoho.livechat.android.modules.conversations.data.repositories.ConversationsRepository
import com.zoho.livechat.android.modules.conversations.models.SalesIQConversation
import com.zoho.livechat.android.modules.messages.ui.viewmodels.ChatViewModel
import com.zoho.livechat.android.provider.CursorUtility
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.salesiq.mobilisten.calls.core.contracts.MobilistenApi
import com.zoho.salesiq.mobilisten.calls.impl.MobilistenCallsContractImpl
import com.zoho.zsiqavlibrary.openApi.ZSIQAVContractImpl
import com.zoho.zsiqcore.av.model.enumTypes.CallAction
import com.zoho.zsiqcore.av.model.enumTypes.CallState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * The calls job: an audio call to the operator of a conversation, through the library's calls API,
 * the stand-in chat server and the stand-in media engine.
 */
@RunWith(RobolectricTestRunner::class)
class CallsJobTest {
    private val support = MobilistenTestSupport()
    private val server = support.server

    @After
    fun tearDown() {
        // The adapter is held before support.stop() closes screens, clears the service URL and
        // stops the server.
        LiveChatAdapter.hold()
        support.stop()
    }

    @Test
    fun audioCallReachesTheEngineAndEnds() {
        val chat = support.connectedConversation("ack-call-job")
        // Setting up a bare Activity takes it through create, start and resume, so the lifecycle
        // callbacks MobilistenTestSupport registered see a foreground activity.
        Robolectric.buildActivity(Activity::class.java).setup()
        val api = support.callsApi()
        val engine = ZSIQAVContractImpl.current!!

        var started: SalesIQResult<SalesIQConversation>? = null
        api.start(chat.visitorid, false, null) { started = it }
        // The engine rings before start's callback is checked; the server then holds one media
        // record, an invite on this chat's visitor id, whose id the engine also holds.
        support.await { engine.state == CallState.RINGING }
        val call = server.media.values.single()
        assertEquals("invite", call.operation)
        assertEquals(chat.visitorid, call.conversation.id)
        assertEquals(call.id, engine.mediaId)
        support.await { started != null }
        assertTrue(started!!.isSuccess)

        // The server answering moves its record to connected and the engine to CONNECTED.
        server.answerCall(call.id)
        support.await { call.operation == "connected" }
        assertEquals(CallState.CONNECTED, engine.state)

        // Counted first, so the later check sees a newly ended call rather than one left by
        // earlier code.
        val endedBefore = engine.endedCalls.size
        var ended: SalesIQResult<SalesIQConversation>? = null
        // end() is suspending; running it on its own thread leaves the test thread free to idle
        // the main looper in await while it is pending.
        Thread { ended = runBlocking(Dispatchers.IO) { api.end() } }.start()
        support.await { ended != null }
        // The server record shows end, the result's conversation is the chat's visitor id, and the
        // engine's last ended action is END.
        assertEquals("end", call.operation)
        assertEquals(chat.visitorid, ended!!.data!!.id)
        support.await { engine.endedCalls.size > endedBefore }
        assertEquals(CallAction.END, engine.endedCalls.last())
        // The visitor's side reported connecting (105) and ending (108) the call.
        support.await { 105 in call.activities && 108 in call.activities }
    }
}

/** The calls API the library hands the app once initialised. */
internal fun MobilistenTestSupport.callsApi(): MobilistenApi = MobilistenCallsContractImpl.current!!.api!!

/**
 * Initialises the library and starts a conversation that the Support operator answers; returns
 * its chat as the device keeps it.
 */
internal fun MobilistenTestSupport.connectedConversation(key: String): SalesIQChat {
    init()
    // Gives the active network the internet capability through Robolectric shadows, so code that
    // reads its capabilities finds a connection.
    val connectivity = application.getSystemService(ConnectivityManager::class.java)!!
    val capabilities = ShadowNetworkCapabilities.newInstance()
    shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
    // The chat is stored locally first, then started by the same key and awaited on the main
    // looper.
    CursorUtility.syncConversation(
        SalesIQChat(key, key, null, LDChatConfig.getServerTime(), SalesIQChat.STATUS_WAITING, SalesIQChat.Type.Chat).apply {
            deptid = "dept_support"
            question = "Can you call me?"
        }
    )
    val start = ChatViewModel(application).startNewConversation(key, "dept_support", SalesIQChat.STATUS_WAITING, null, null, false)
    await { start.isCompleted }
    val chat = LiveChatUtil.getChatWithAnyId(key)!!
    // The operator's reply goes to the conversation keyed by the visitor id; the repository sync
    // then runs on IO, blocking until it returns.
    server.operatorReply(chat.visitorid!!, "Hello, Ana here")
    runBlocking(Dispatchers.IO) { ConversationsRepository.getInstance(application).syncConversation(chat) }
    return chat
}
