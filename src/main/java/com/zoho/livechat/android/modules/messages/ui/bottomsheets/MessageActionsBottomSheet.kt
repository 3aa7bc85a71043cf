/*
 * Shows the actions allowed on one message as a list in a bottom sheet, and reports the one
 * tapped. The caller sets chat and message, then calls show with the brand's flags. show works out
 * the list of actions and opens the sheet only if that list is not empty, and onCreateView binds
 * the list. A tap dismisses the sheet, then passes the action with the message to onMessageAction.
 */
package com.zoho.livechat.android.modules.messages.ui.bottomsheets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zoho.livechat.android.databinding.MobilistenItemMessageActionBinding
import com.zoho.livechat.android.databinding.MobilistenMessageActionsListBinding
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.messages.domain.entities.MessageAction
import com.zoho.livechat.android.utils.LiveChatUtil

/**
 * The actions offered on a long-pressed message (reply, edit, copy, delete, retry); the one picked
 * goes to onMessageAction with the message.
 */
class MessageActionsBottomSheet(private val onMessageAction: (MessageOperationData) -> Unit = {}) : BottomSheetDialogFragment() {

    // chat and message must be set before show. Neither survives recreation, which onCreate relies
    // on.
    var chat: SalesIQChat? = null
    var message: Message? = null
    // Filled by show and read by the list adapter, so it is set before the sheet's view is
    // created.
    private var actions: List<MessageAction> = emptyList()

    /** An action picked on a message. */
    data class MessageOperationData(val messageAction: MessageAction, val message: Message? = null) {
        // reply is one shared instance with a null message.
        companion object {
            @JvmStatic
            val reply = MessageOperationData(MessageAction.Reply)
        }
    }

    /**
     * Shows the actions the message allows (edit and delete only where the brand enables them),
     * with the keyboard of inputView put away.
     */
    fun show(fragmentManager: FragmentManager, tag: String?, isEditEnabled: Boolean, isDeleteEnabled: Boolean, isReplyEnabled: Boolean, inputView: View?) {
        val message = message ?: return
        LiveChatUtil.hideKeyboard(inputView)
        // A message counts as the visitor's when it has no sender, comes from the chat's
        // visitorid, or is a Question. With chat null, only the first and last tests can pass.
        val isVisitorMessage = message.sender == null || message.sender == chat?.visitorid || message.messageType == Message.Type.Question
        // Items are added in display order. For example, a failed visitor text with content and
        // delete enabled gives Retry, Copy, Delete.
        actions = buildList {
            if (message.status == Message.Status.Failure) add(MessageAction.Retry)
            if (isReplyEnabled && message.status == Message.Status.Sent) add(MessageAction.Reply)
            if (!message.content.isNullOrEmpty()) add(MessageAction.Copy)
            if (isEditEnabled && isVisitorMessage && message.messageType == Message.Type.Text && message.status == Message.Status.Sent) add(MessageAction.Edit)
            // && binds tighter than ||, so a failed message gets Delete whatever isDeleteEnabled
            // says.
            if (isDeleteEnabled && isVisitorMessage || message.status == Message.Status.Failure) add(MessageAction.Delete)
        }
        // isAdded stops a second show while the sheet is up; with no actions, nothing opens.
        if (actions.isNotEmpty() && !isAdded) show(fragmentManager, tag)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // One the fragment manager restores has no message and no callback, so it closes.
        if (message == null) dismiss()
    }

    // Inflated without a parent; the dialog attaches the root.
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = MobilistenMessageActionsListBinding.inflate(inflater)
        binding.mobilistenMessageActionsRecyclerView.layoutManager = LinearLayoutManager(inflater.context)
        binding.mobilistenMessageActionsRecyclerView.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
                object : RecyclerView.ViewHolder(MobilistenItemMessageActionBinding.inflate(LayoutInflater.from(parent.context), parent, false).root) {}

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                // Labels are the enum names as written, such as Retry.
                val action = actions[position]
                (holder.itemView as? android.widget.TextView)?.text = action.name
                holder.itemView.setOnClickListener {
                    // Dismisses first, so the sheet is already closing when the callback runs.
                    dismiss()
                    onMessageAction(MessageOperationData(action, message))
                }
            }

            override fun getItemCount(): Int = actions.size
        }
        return binding.root
    }
}
