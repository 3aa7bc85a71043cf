/*
 * Waits for the chat SDK to finish init by polling shared state, then registers the account as the
 * chat visitor and posts a follow-up onto the SDK's main handler. Results go back to the caller
 * only through the three MutableState arguments. On failure it sets initError and SdkInitFailed;
 * on success it sets chatOpened and Opening.
 */
package account.ui

import app.account.AccountHomeSnapshot
import androidx.compose.runtime.MutableState
import com.zoho.livechat.android.ZohoLiveChat
import com.zoho.salesiqembed.ZohoSalesIQ
import io.sentry.android.core.b0_2
import kotlinx.coroutines.delay
import mobilisten.MobilistenSession
import mobilisten.MobilistenState

suspend fun LiveChatOpenCoroutine(
    account: AccountHomeSnapshot?,
    chatOpened: MutableState<Boolean>,
    initError: MutableState<String?>,
    state: MutableState<LiveChatState>
) {
    if (account == null) return
    if (chatOpened.value) return

    // ── Readiness: wait up to 45s for SDK init ──────────────────────
    val deadlineMs = 45_000L
    var waited = 0L
    // Polls every 100 ms, so there are at most 450 checks; an init error seen during the wait ends
    // it early instead of waiting out the full 45 s.
    while (!MobilistenState.initialized.get() && waited < deadlineMs) {
        val error = MobilistenState.initError
        if (error != null) {
            initError.value = error
            state.value = LiveChatState.SdkInitFailed
            return
        }
        delay(100); waited += 100
    }
    if (!MobilistenState.initialized.get()) {
        // After a timeout this may still be null, so the failure screen shows only the generic
        // text.
        initError.value = MobilistenState.initError
        state.value = LiveChatState.SdkInitFailed
        return
    }

    // Set before registration so the effect restart caused by this key change returns early
    // instead of registering a second time.
    chatOpened.value = true
    state.value = LiveChatState.Opening

    if (!MobilistenState.initialized.get()) {
        b0_2.e("Mobilisten", "openLiveChat before init success \u2014 ignored")
        return
    }

    // ── Visitor registration ──
    ZohoSalesIQ.Chat.setTitle("Live Chat", "Live Chat")

    val visitorName = run {
        val fullName = account.displayName.trim()
        // A non-blank full name is used as is; otherwise firstName "Ann" and lastName " Lee " give
        // "Ann Lee", and a last name alone gives "Lee" with no leading space.
        fullName.ifBlank {
            buildString {
                if (account.firstName.isNotBlank()) append(account.firstName.trim())
                if (account.lastName.isNotBlank()) {
                    if (isNotEmpty()) append(' ')
                    append(account.lastName.trim())
                }
            }.trim()
        }
    }
    if (visitorName.isNotEmpty()) ZohoSalesIQ.Visitor.setName(visitorName)
    if (account.email.isNotBlank()) ZohoSalesIQ.Visitor.setEmail(account.email.trim())
    if (account.email.isNotBlank()) ZohoSalesIQ.Visitor.addInfo("email", account.email.trim())

    // Visitor id: prefixed user id, restricted to safe characters and 100 chars.
    val visitorIdRaw = "100${account.userIdDisplay.trim()}".filter {
        it.isLetterOrDigit() || it == '_' || it == '@' || it == '.' || it == '-'
    }
    // The 100-character cut is applied after filtering, so dropped characters do not count toward
    // the limit.
    val visitorId = if (visitorIdRaw.take(100).isNotBlank()) {
        visitorIdRaw.take(100)
    } else {
        "app_visitor"
    }
    MobilistenSession.visitorIdForThisSession = visitorId
    ZohoSalesIQ.Visitor.addInfo("user_id", visitorId)
    ZohoLiveChat.registerVisitor(visitorId)

    // Continues on the SDK handler once the visitor is registered.
    MobilistenState.mainHandler.post(com.zoho.livechat.android.operation.a_2(1))
}
