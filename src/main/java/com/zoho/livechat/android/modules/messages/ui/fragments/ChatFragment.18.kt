package com.zoho.livechat.android.modules.messages.ui.fragments

import android.graphics.drawable.ColorDrawable
import android.text.TextWatcher
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.AdapterView
import android.widget.ListView
import android.widget.RelativeLayout
import android.widget.TextView
import com.zoho.livechat.android.R
import com.zoho.livechat.android.config.DeviceConfig
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.common.ui.dialogs.MobilistenAlertDialog
import com.zoho.livechat.android.modules.core.domain.entities.Channel
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.provider.CursorUtility
import com.zoho.livechat.android.provider.ZohoLDContract
import com.zoho.livechat.android.ui.ChatViewHolder
import com.zoho.livechat.android.ui.adapters.DepartmentAdapterNoForm
import com.zoho.livechat.android.ui.fragments.BaseFragment
import com.zoho.livechat.android.ui.listener.ChatWaitingTimerListener
import com.zoho.livechat.android.ui.listener.EndChatTimerListener
import com.zoho.livechat.android.ui.listener.MessagesItemClickListener
import com.zoho.livechat.android.ui.listener.MessagesWidgetListener
import com.zoho.livechat.android.ui.listener.QueueTimerListener
import com.zoho.livechat.android.utils.DepartmentsUtil
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.salesiqembed.ktx.getColorAttribute
import com.zoho.salesiqembed.ktx.isNotNull

class ChatFragment : BaseFragment(), View.OnClickListener, TextWatcher, MessagesItemClickListener,
    EndChatTimerListener, View.OnTouchListener, MessagesWidgetListener, QueueTimerListener, ChatWaitingTimerListener {

    internal lateinit var chatViewHolder: ChatViewHolder
    internal var salesIQChat: SalesIQChat? = null
    internal var currentChatId: String? = null
    private var currentSuggestionsLayout: View? = null

    private fun showDepartmentListDialog(
        chat: SalesIQChat?,
        message: String?,
        respondedMessage: Message.RespondedMessage?,
    ) {
        // Logs the current stack trace so the caller that opened the department picker can be
        // seen.
        LiveChatUtil.log("showDepartmentListDialog ${Log.getStackTraceString(Throwable())}")
        // Lookup order is the given chat, then the "temp_chid" chat, then currentChatId, then
        // "trigger_temp_chid". The first non-null result wins.
        salesIQChat = chat ?: LiveChatUtil.getChat("temp_chid")
        if (salesIQChat == null) {
            salesIQChat = LiveChatUtil.getChat(currentChatId ?: "trigger_temp_chid")
        }
        if (salesIQChat.isNotNull()) {
            salesIQChat?.question = message
            val chatConsentChatEnabled = LiveChatUtil.requireChatGDPRConsent()
            // The conversation is saved here only when chat consent is not required.
            if (!chatConsentChatEnabled) {
                CursorUtility.syncConversation(salesIQChat)
            }
            // Chats with status 5 or 6 count as closed when filtering the valid departments.
            val isClosedChat = salesIQChat != null && (salesIQChat?.status == 6 || salesIQChat?.status == 5)
            val departments = DepartmentsUtil.getValidChatDepartments(
                isClosedChat,
                null,
                salesIQChat?.convID,
            )
            // A non-empty deptid already on the chat skips the department choice entirely. A
            // status of 6 is moved to 5 and saved before the visitor is added.
            if (salesIQChat?.deptid.isNotNull() && salesIQChat?.deptid?.isNotEmpty() == true) {
                if (salesIQChat != null && salesIQChat?.status == 6) {
                    salesIQChat?.status = 5
                    CursorUtility.syncConversation(salesIQChat)
                }
                val department = DepartmentsUtil.getDepartmentEntity(salesIQChat?.deptid)
                checkChatConsentAndCallAddVisitor(
                    salesIQChat,
                    salesIQChat?.question,
                    LiveChatUtil.getChatConsentConfig(),
                    department?.isOnline == true,
                    respondedMessage,
                )
            } else if (departments.size == 1) {
                salesIQChat?.deptid = departments.first().id
                salesIQChat?.departmentName = departments.first().name
                // A status of 6 forces a save even when consent is required, so the change to 5 is
                // stored.
                if (!chatConsentChatEnabled || salesIQChat?.status == 6) {
                    if (salesIQChat?.status == 6) {
                        salesIQChat?.status = 5
                    }
                    CursorUtility.syncConversation(salesIQChat)
                }
                val department = DepartmentsUtil.getDepartmentEntity(departments.first().id)
                checkChatConsentAndCallAddVisitor(
                    salesIQChat,
                    salesIQChat?.question,
                    LiveChatUtil.getChatConsentConfig(),
                    department?.isOnline == true,
                    respondedMessage,
                )
            } else if (departments.isNotEmpty()) {
                val adapter = DepartmentAdapterNoForm(activity, departments)
                // This is null when the fragment has no activity. In that case every builder and
                // dialog call below does nothing.
                val builder = getActivity()?.let { MobilistenAlertDialog.getAlertDialogBuilder(it) }
                val container = RelativeLayout(activity)
                container.setPadding(0, 0, 0, DeviceConfig.dpToPx(10f))
                val params = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
                val listView = ListView(activity)
                listView.layoutParams = params
                listView.adapter = adapter
                listView.divider = null
                container.addView(listView)
                val titleView = TextView(activity)
                titleView.setText(R.string.livechat_messages_department)
                titleView.setPadding(
                    DeviceConfig.dpToPx(10f),
                    DeviceConfig.dpToPx(20f),
                    DeviceConfig.dpToPx(10f),
                    DeviceConfig.dpToPx(20f),
                )
                titleView.gravity = Gravity.CENTER
                titleView.textSize = 20f
                builder?.setCustomTitle(titleView)
                builder?.setView(container)
                val dialog = builder?.create()
                // The background is only replaced when the theme attribute resolves to a colour.
                context?.getColorAttribute(R.attr.siq_bottom_sheet_background)?.let {
                    dialog?.window?.setBackgroundDrawable(ColorDrawable(it))
                }

                // Selecting a row applies the same assignment, save and visitor steps as the
                // single-department case, then closes the dialog.
                listView.setOnItemClickListener { _: AdapterView<*>?, _: View?, pos: Int, _: Long ->
                    val list = listView.getItemAtPosition(pos) as Channel.Department
                    salesIQChat?.deptid = list.id
                    salesIQChat?.departmentName = list.name
                    if (!chatConsentChatEnabled || salesIQChat?.status == 6) {
                        if (salesIQChat?.status == 6) {
                            salesIQChat?.status = 5
                        }
                        CursorUtility.syncConversation(salesIQChat)
                    }
                    checkChatConsentAndCallAddVisitor(
                        salesIQChat,
                        salesIQChat?.question,
                        LiveChatUtil.getChatConsentConfig(),
                        list.isOnline == true,
                        respondedMessage,
                    )
                    dialog?.dismiss()
                }
                dialog?.setOnCancelListener {
                    // The question goes back into the input field so the visitor does not lose it.
                    // This is skipped when suggestions are showing or input is hidden.
                    if (currentSuggestionsLayout == null && !shouldHideInput()) {
                        setMessageInputFieldText(chatViewHolder.msgEditText, salesIQChat?.question)
                    }
                    // For chats with status 5 or 6 the chat is kept and only its question is
                    // cleared. Any other chat is deleted by chid and dropped.
                    if (salesIQChat == null || salesIQChat?.status != 6) {
                        if (salesIQChat == null || salesIQChat?.status != 5) {
                            setSendInputButtonState(false)
                            activity?.contentResolver?.let { resolver ->
                                CursorUtility.delete(
                                    resolver,
                                    ZohoLDContract.ChatConversation.contenturi,
                                    "CHATID=?",
                                    arrayOf(salesIQChat?.chid),
                                )
                            }
                            salesIQChat = null
                        } else {
                            salesIQChat?.question = ""
                        }
                    } else {
                        salesIQChat?.question = ""
                    }
                }
                dialog?.show()
            } else {
                // With no valid departments, a chat with status 5 or 6 is kept, set to status 6,
                // saved, and its Question message removed. Any other chat is deleted and the
                // active chat id cleared.
                if (salesIQChat == null || salesIQChat?.status != 5) {
                    if (salesIQChat == null || salesIQChat?.status != 6) {
                        CursorUtility.delete(activity?.contentResolver, ZohoLDContract.ChatConversation.contenturi, "CHATID=?", arrayOf(salesIQChat?.chid))
                        salesIQChat = null
                        LiveChatUtil.removeActiveChatPKID()
                    } else {
                        salesIQChat?.question = ""
                        salesIQChat?.status = 6
                        CursorUtility.syncConversation(salesIQChat)
                        salesIQChat?.chid?.let { chatViewModel.deleteMessage(it, Message.Type.Question) }
                    }
                } else {
                    salesIQChat?.question = ""
                    salesIQChat?.status = 6
                    CursorUtility.syncConversation(salesIQChat)
                    salesIQChat?.chid?.let { chatViewModel.deleteMessage(it, Message.Type.Question) }
                }
                // Runs after either outcome, including when salesIQChat was set to null.
                handleChat()
            }
        }
    }
}
