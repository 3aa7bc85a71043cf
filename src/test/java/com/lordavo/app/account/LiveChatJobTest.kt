package com.lordavo.app.account

import com.lordavo.app.start.Screen
import com.lordavo.app.start.StandInsTest
import com.zoho.livechat.android.comm.LiveChatAdapter
import com.zoho.livechat.android.ui.activities.ChatActivity
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration

/**
 * J27: live chat from the account tab: the chat library registers the user as the visitor, its chat
 * window opens, an empty message is not sent, the typed one starts a conversation that the chat
 * stand-in holds, and the operator's answer shows in the window.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1600dp")
class LiveChatJobTest : StandInsTest() {

    @Test
    fun aUserOpensLiveChatFromTheAccountTab() {
        // Frames come at vsyncs as time passes, not at once: the chat screen's spinner never ends.
        ShadowChoreographer.setPaused(true)
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        val screen = signedInUser("lia@uex.test")
        screen.tap("Account")
        screen.settle()
        screen.tap("Live chat")

        // The app starts the chat library, registers the user as the visitor and opens its chat window.
        val application = shadowOf(RuntimeEnvironment.getApplication())
        var started = application.nextStartedActivity
        var waited = 0
        while (started == null && waited++ < 150) {
            screen.pass(200)
            started = application.nextStartedActivity
        }
        assertNotNull(screen.text(), started)
        val chatActivity = Robolectric.buildActivity(ChatActivity::class.java, started).setup().get()
        val chat = Screen(chatActivity)
        waited = 0
        while (standIns.chat.visitors.values.none { it.cvuid?.endsWith("${user.id}") == true } && waited++ < 50) chat.pass(200)
        assertTrue(standIns.chat.visitors.values.any { it.cvuid?.endsWith("${user.id}") == true })

        // An empty message is not sent.
        assertTrue(chat.waitFor("Type your message"))
        chat.tap("Send")
        chat.pass(1000)
        assertTrue(standIns.chat.conversations.isEmpty())

        chat.type("Type your message=Where is my deposit?")
        chat.tap("Send")
        fun held() = standIns.chat.conversations.values.filter { c -> c.messages.any { it.text == "Where is my deposit?" } }
        waited = 0
        while (held().isEmpty() && waited++ < 75) chat.pass(200)
        val conversation = held().single()
        assertTrue(conversation.visitor.cvuid!!.endsWith("${user.id}"))
        assertTrue(chat.text(), chat.waitFor("Sent"))
        // The server's copy of the first message takes the place of the one shown while it was sent.
        chat.pass(1000)
        assertTrue(chat.text(), chat.text().lines().count { "Where is my deposit?" in it } == 1 && !chat.shows("Sending"))

        // The operator answers: the answer comes over the visitor's realtime channel into the chat window.
        standIns.chat.operatorReply(conversation.id, "It reached your wallet an hour ago")
        waited = 0
        while (!chat.shows("It reached your wallet an hour ago") && waited++ < 75) chat.pass(200)
        assertTrue(chat.text(), chat.shows("It reached your wallet an hour ago"))
    }

    @After
    fun closeTheRealtimeChannel() {
        LiveChatAdapter.hold()
    }
}
