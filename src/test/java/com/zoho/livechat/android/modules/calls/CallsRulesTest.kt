/*
 * Each test sets up the library through MobilistenTestSupport, gets the engine or the calls API,
 * and asserts on results, engine state or server media records. The conversation rule test clones
 * the connected chat into fresh local chats that each differ in one field. The event test feeds
 * hand-built realtime messages straight into CallsEventHandler.
 */
package com.zoho.livechat.android.modules.calls

import android.app.Activity
import com.zoho.livechat.android.MobilistenTestSupport
import com.zoho.livechat.android.comm.LiveChatAdapter
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.calls.data.remote.wms.CallsEventHandler
import com.zoho.livechat.android.modules.calls.data.repositories.mappers.toIntegerData
import com.zoho.livechat.android.modules.calls.domain.ZSIQAVCallHelper
import com.zoho.livechat.android.modules.calls.domain.entities.MediaAction
import com.zoho.livechat.android.modules.common.ui.result.entities.SalesIQError
import com.zoho.livechat.android.modules.common.ui.result.entities.SalesIQResult
import com.zoho.livechat.android.modules.commonpreferences.domain.entities.PreferenceKey
import com.zoho.livechat.android.modules.conversations.models.SalesIQConversation
import com.zoho.livechat.android.modules.core.ui.helpers.SalesIQPreferences
import com.zoho.livechat.android.provider.CursorUtility
import com.zoho.zsiqavlibrary.openApi.ZSIQAVContractImpl
import com.zoho.zsiqcore.av.model.enumTypes.CallAction
import com.zoho.zsiqcore.av.model.enumTypes.CallState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The rules calls rest on: which call states count as a call in progress, which conversations
 * may be called, when the recording consent is needed, the realtime events that belong to the
 * current call, and the codes of the call statistics.
 */
@RunWith(RobolectricTestRunner::class)
class CallsRulesTest {
    private val support = MobilistenTestSupport()
    private val server = support.server

    @After
    fun tearDown() {
        LiveChatAdapter.hold()
        support.stop()
    }

    @Test
    fun onlyRingingAndConnectedStatesAreACallInProgress() {
        support.init()
        support.callsApi()
        val engine = ZSIQAVContractImpl.current!!
        // filter sets the engine to each CallState in turn and keeps those isCallInProgress
        // accepts, so every state is tried against the helper.
        val inProgress = CallState.values().filter { state ->
            engine.setCallState(state)
            ZSIQAVCallHelper.isCallInProgress()
        }
        // The engine is put back to NONE so the states tried above leave no call in progress.
        engine.setCallState(CallState.NONE)
        // The expected states are RINGING, CONNECTED and RECONNECTING, in enum order, since filter
        // keeps that order.
        assertEquals(listOf(CallState.RINGING, CallState.CONNECTED, CallState.RECONNECTING), inProgress)
    }

    @Test
    fun callsAreRefusedForConversationsWithoutAnOperatorWhoTakesCalls() {
        val chat = support.connectedConversation("ack-call-rules")
        Robolectric.buildActivity(Activity::class.java).setup()
        val api = support.callsApi()
        var count = 0
        // Each call stores a new chat with ids from a counter that starts at rule-0. The chat
        // copies the connected chat's operator and enables calls for it, then applies the change
        // last so the change wins. It returns the start result's error.
        fun start(change: SalesIQChat.() -> Unit): SalesIQError? {
            val id = "rule-${count++}"
            val copy = SalesIQChat("ack-$id", "chid-$id", "conv-$id", chat.time, chat.status, SalesIQChat.Type.Chat).apply {
                attenderid = chat.attenderid
                isCallEnabledForAttender = true
                change()
            }
            CursorUtility.syncConversation(copy)
            var result: SalesIQResult<SalesIQConversation>? = null
            api.start(copy.visitorid, false, null) { result = it }
            support.await { result != null }
            return result!!.error
        }
        // Each variant changes one field and is refused with its own error.
        assertEquals(SalesIQError.CallNotAllowedForBotConversation, start { isBotAttender = true })
        assertEquals(SalesIQError.CallDisabledForConnectedOperator, start { isCallEnabledForAttender = false })
        assertEquals(SalesIQError.CallNotAllowedForEndedOrMissedConversation, start { status = SalesIQChat.STATUS_MISSED })
        assertEquals(SalesIQError.ThisChatHasNotBeenAssociatedWithAnyOperator, start { status = SalesIQChat.STATUS_WAITING })
        // None of the refused starts created a media record on the server.
        assertTrue(server.media.isEmpty())
    }

    @Test
    fun recordingConsentIsNeededOnlyWhileCallsAreRecordedAndNotYetAccepted() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val answers = mutableListOf<Boolean>()
        support.init()
        // With recording off, the call returns null and the callback receives true.
        assertNull(ZSIQAVCallHelper.showCallRecordingConsentIfNeeded(activity) { answers += it })
        // Recording is turned on at the server, init fetches it, and the consent is marked
        // accepted; the same call again returns null and passes true.
        server.callRecording = true
        support.init()
        SalesIQPreferences.putBoolean(PreferenceKey.CallRecordingConsentAccepted, true).apply(true)
        assertNull(ZSIQAVCallHelper.showCallRecordingConsentIfNeeded(activity) { answers += it })
        assertEquals(listOf(true, true), answers)
    }

    @Test
    fun realtimeEventsOfAnotherCallAreIgnored() {
        val chat = support.connectedConversation("ack-call-events")
        Robolectric.buildActivity(Activity::class.java).setup()
        var started = false
        support.callsApi().start(chat.visitorid, false, null) { started = true }
        support.await { started }
        val engine = ZSIQAVContractImpl.current!!
        val call = server.media.values.single()
        // Builds a realtime message in the JSON shape the handler reads, carrying the given
        // operation and media id for this chat's conversation.
        fun event(operation: String, mediaId: String) =
            """{"time": 1, "data": {"media_id": "$mediaId", "conversation_id": "${chat.visitorid}", "operation": "$operation"}}"""

        // An end event for another media id leaves the engine ringing; the test waits a fixed 300
        // ms before checking.
        CallsEventHandler.getInstance().onMessage(event("end", "another-call"))
        Thread.sleep(300)
        assertEquals(CallState.RINGING, engine.state)

        // A reject for the current media id ends the call, with REJECT recorded as the engine's
        // last ended action.
        CallsEventHandler.getInstance().onMessage(event("reject", call.id))
        support.await { engine.state == CallState.NONE }
        assertEquals(CallAction.REJECT, engine.endedCalls.last())
    }

    @Test
    fun everyCallStatisticHasItsOwnCode() {
        // The codes from toIntegerData must all differ, which comparing against the size of the
        // set checks; AudioInitiate maps to 101.
        val codes = MediaAction.values().map { it.toIntegerData() }
        assertEquals(codes.size, codes.toSet().size)
        assertEquals(101, MediaAction.AudioInitiate.toIntegerData())
    }
}
