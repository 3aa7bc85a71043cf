package mobilisten

import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * The app's live-chat session, written from its callers (SupportLiveChatScreen, LiveChatOpenCoroutine):
 * the visitor id registered with the chat library in this run, and the signal that sends the chat
 * screen away to the app's other support channel.
 */
object MobilistenSession {
    @Volatile
    var visitorIdForThisSession: String? = null

    val redirectToSms3 = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
}
