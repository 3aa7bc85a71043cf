package com.zoho.livechat.android.modules.messages.ui.fragments

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.zoho.livechat.android.MobilistenTestSupport
import com.zoho.livechat.android.R
import com.zoho.livechat.android.comm.LiveChatAdapter
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.calls.connectedConversation
import com.zoho.livechat.android.modules.messages.ui.MessagesAdapter
import com.zoho.livechat.android.ui.activities.ChatActivity
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowWindowManagerImpl
import java.io.File

/**
 * The chat screen's jobs, through ChatFragment in ChatActivity and the stand-in chat server.
 */
@RunWith(RobolectricTestRunner::class)
class ChatScreenJobsTest {
    /**
     * One support object per test instance; its server keeps the conversations that the assertions
     * read.
     */
    private val support = MobilistenTestSupport()
    private val server = support.server

    @After
    fun tearDown() {
        // LiveChatAdapter is held before support stops, in the same order as the other chat tests.
        LiveChatAdapter.hold()
        support.stop()
    }

    private fun open(chat: SalesIQChat): ChatActivity =
        support.openChat(chat.chid)

    /**
     * The chat list is looked up again on each use, so after recreation it reads the new
     * activity's view.
     */
    private val ChatActivity.list: RecyclerView
        get() = requireViewById(R.id.siq_chat_recycler_view)

    /** The texts of the rows the chat's list shows, from the top. */
    private fun ChatActivity.shownTexts(): List<String> =
        (0 until list.childCount).map { list.getChildAt(it).requireViewById<TextView>(R.id.chat_message_text).text.toString() }.reversed()

    /** What the list tells the chat screen on a long press of its latest message. */
    private fun ChatActivity.offerActionsOfTheLatestMessage() =
        (supportFragmentManager.findFragmentByTag(ChatFragment::class.java.name) as ChatFragment)
            .onMessageLongClick((list.adapter as MessagesAdapter).getMessages().first())

    /**
     * The cast throws if the latest dialog is missing or is not an AlertDialog, which fails the
     * test at that step.
     */
    private fun latestAlertDialog(): AlertDialog = ShadowDialog.getLatestDialog() as AlertDialog

    @Test
    fun openingAConversationShowsItsMessages() {
        val chat = support.connectedConversation("ack-open")
        val activity = open(chat)
        // The question is shown above the operator's greeting, the same order the list test
        // expects.
        support.await { activity.shownTexts() == listOf("Can you call me?", "Hello, Ana here") }
    }

    @Test
    fun aTypedMessageIsSentToTheConversationAndShown() {
        val chat = support.connectedConversation("ack-send")
        val activity = open(chat)
        // Waiting for both rows ensures the screen is loaded before the input is typed into.
        support.await { activity.shownTexts().size == 2 }
        activity.requireViewById<EditText>(R.id.siq_chat_message_input).setText("My deposit is missing")
        activity.requireViewById<View>(R.id.siq_chat_send_layout).performClick()

        val conversation = server.conversations.getValue(chat.visitorid!!)
        // This first checks that the server received the text, then that the new row appears at
        // the bottom.
        support.await { conversation.messages.any { it.text == "My deposit is missing" } }
        support.await { activity.shownTexts().lastOrNull() == "My deposit is missing" }
        // After sending, the input field is expected to be empty.
        assertEquals("", activity.requireViewById<EditText>(R.id.siq_chat_message_input).text.toString())
    }

    @Test
    fun theMessageActionsCloseWhenTheScreenIsRecreatedAndOpenAgainOnALongPress() {
        val chat = support.connectedConversation("ack-actions")
        val activity = open(chat)
        support.await { activity.shownTexts().size == 2 }
        activity.offerActionsOfTheLatestMessage()
        // A long press is expected to add a fragment tagged "message_actions".
        support.await { activity.supportFragmentManager.findFragmentByTag("message_actions") != null }

        // support.recreate returns the new activity instance, and all later checks use it instead
        // of the old one.
        val recreated = support.recreate(activity)
        support.await { recreated.shownTexts().size == 2 }
        // The actions sheet is not restored after recreation, but a new long press still opens it.
        assertNull(recreated.supportFragmentManager.findFragmentByTag("message_actions"))
        recreated.offerActionsOfTheLatestMessage()
        support.await { recreated.supportFragmentManager.findFragmentByTag("message_actions") != null }
    }

    @Test
    fun aPickedFileIsUploadedAfterThePreview() {
        val chat = support.connectedConversation("ack-share")
        val activity = open(chat)
        support.await { activity.shownTexts().size == 2 }
        // The file is written to the app's cache directory with known content, so its upload can
        // be compared byte for byte.
        val picked = File(support.application.cacheDir, "receipt.txt").apply { writeText("deposit receipt 42") }

        // Attach, then "Share file" opens the picker; the visitor picks the file.
        activity.requireViewById<View>(R.id.siq_chat_action_layout).performClick()
        // The attach options are in the latest AlertDialog's window, so the search starts from its
        // decorView.
        val attach = latestAlertDialog().window!!.decorView
        support.await { attach.findViewsWithText(R.string.livechat_messages_option_sharefile).isNotEmpty() }
        // single() fails if no view, or more than one, matches the "Share file" text.
        attach.findViewsWithText(R.string.livechat_messages_option_sharefile).single().performClick()
        // Robolectric records the picker launch instead of running it. The recorded intent is then
        // answered with RESULT_OK and the file's Uri.
        val picker = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.action)
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))

        // The preview offers the file; sending it uploads it to the conversation.
        val windows = Shadow.extract<ShadowWindowManagerImpl>(activity.getSystemService(Context.WINDOW_SERVICE))
        // The preview opens in its own window outside the activity's view tree. So every view held
        // by the window manager is searched for the preview's send button.
        support.await { windows.views.any { it.findViewById<View>(R.id.siq_imagepreview_send_layout) != null } }
        windows.views.first { it.findViewById<View>(R.id.siq_imagepreview_send_layout) != null }
            .requireViewById<View>(R.id.siq_imagepreview_send_layout).performClick()

        val conversation = server.conversations.getValue(chat.visitorid!!)
        // The conversation on the server is expected to hold exactly one message with an
        // attachment. single() fails if the file was sent twice.
        support.await { conversation.messages.any { it.attachment != null } }
        val attachment = conversation.messages.single { it.attachment != null }.attachment!!
        assertEquals("receipt.txt", attachment.fileName)
        assertArrayEquals("deposit receipt 42".toByteArray(), attachment.bytes)
        // The new row shows the file's name.
        support.await { activity.shownTexts().lastOrNull() == "receipt.txt" }
    }

    @Test
    fun endingTheChatOffersTheFeedbackCardAndSendsTheRating() {
        val chat = support.connectedConversation("ack-end")
        val activity = open(chat)
        support.await { activity.shownTexts().size == 2 }

        // The options menu item with id 2 opens a confirmation dialog. Accepting it with the
        // positive button should make the server mark the conversation closed.
        shadowOf(activity).clickMenuItem(2)
        latestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val conversation = server.conversations.getValue(chat.visitorid!!)
        support.await { conversation.status == "closed" }
        support.await { activity.shownTexts().lastOrNull() == "How was your conversation?" }

        // Because rows are laid out from the bottom, child 0 is the newest row, the feedback card,
        // and its happy rating is tapped.
        activity.list.getChildAt(0).requireViewById<View>(R.id.chat_message_rating_happy).performClick()
        val feedback = latestAlertDialog()
        feedback.requireViewById<EditText>(R.id.siq_chat_feedback_input).setText("Quick answer")
        feedback.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The server records a rating of 3 for the happy choice, along with the typed feedback.
        support.await { conversation.rating == 3 }
        assertEquals("Quick answer", conversation.feedback)
    }
}

/**
 * The string resource is resolved first, and matching views are collected into a new list. With
 * FIND_VIEWS_WITH_TEXT, a view matches when its text contains the string, ignoring case.
 */
private fun View.findViewsWithText(textId: Int): List<View> =
    ArrayList<View>().also { findViewsWithText(it, context.getString(textId), View.FIND_VIEWS_WITH_TEXT) }
