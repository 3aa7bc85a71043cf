/*
 * Carries out the action a user picked in the message actions bottom sheet, dispatching on the
 * chosen MessageAction against the owning ChatFragment. Copy hands text to LiveChatUtil.copyText.
 * Edit and Reply open the fragment's edit/reply layout, and Retry hands the message back to the
 * fragment. Delete first asks for confirmation in an alert dialog. The dialog's buttons call the
 * companion functions, and the positive one chooses between a local and a remote deletion through
 * the fragment's chatViewModel.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments

import android.content.DialogInterface
import com.zoho.livechat.android.AppResources
import com.zoho.livechat.android.modules.common.ui.dialogs.MobilistenAlertDialog
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.messages.domain.entities.MessageAction
import com.zoho.livechat.android.modules.messages.ui.bottomsheets.MessageActionsBottomSheet
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.livechat.android.utils.ResourceUtil
import com.zoho.salesiqembed.ktx.isNotNullAndEmpty

/**
 * Implements a function type, so an instance can be passed wherever a callback taking
 * MessageOperationData is expected. It holds the fragment to reach its strings, activity and view
 * model.
 */
class MessageActionsBottomSheetHandler(private val fragment: ChatFragment) :
    (MessageActionsBottomSheet.MessageOperationData) -> Unit {
    override fun invoke(messageOperationData: MessageActionsBottomSheet.MessageOperationData) {
        when (messageOperationData.messageAction) {
            MessageAction.Copy -> {
                // Content takes priority over comment. If both are null, or the message itself is
                // null, nothing is copied.
                val text = messageOperationData.message?.content
                    ?: messageOperationData.message?.comment
                text?.let { LiveChatUtil.copyText(it) }
            }

            MessageAction.Delete -> {
                // With no attached activity no dialog is built, so the delete request is dropped.
                fragment.activity?.let { activity ->
                    // Messages without a server id can only be removed locally
                    val messageText = fragment.getString(
                        if (messageOperationData.message?.uniqueID.isNotNullAndEmpty()) {
                            AppResources.string.mobilisten_delete_message_alert_dialog_message
                        } else {
                            AppResources.string.mobilisten_delete_local_message_alert_dialog_message
                        },
                    )
                    // The dialog is stored on the fragment, giving it a handle to the dialog
                    // currently shown. requireActivity cannot throw here because the enclosing let
                    // already found a non-null activity.
                    fragment.displayedAlertDialog = MobilistenAlertDialog.display(
                        context = fragment.requireActivity(),
                        title = fragment.getString(AppResources.string.mobilisten_delete_message_alert_dialog_title),
                        messageText = messageText,
                        positiveButtonText = fragment.getString(AppResources.string.mobilisten_delete_message_alert_dialog_positive_button),
                        positiveButtonListener = DialogInterface.OnClickListener { dialog, which ->
                            deleteMessageOnConfirm(messageOperationData, fragment, dialog, which)
                        },
                        positiveButtonColor = ResourceUtil.getColorAttribute(
                            activity,
                            AppResources.attr.siq_chillie_red,
                        ),
                        negativeButtonText = fragment.getString(AppResources.string.mobilisten_delete_message_alert_dialog_negative_button),
                        negativeButtonListener = DialogInterface.OnClickListener { dialog, which ->
                            dismissDialog(dialog, which)
                        },
                        cancelable = true,
                    )
                }
            }

            // Both actions pass the whole operation data, including which action was chosen, to
            // showEditReplyLayout.
            MessageAction.Edit, MessageAction.Reply -> {
                fragment.showEditReplyLayout(messageOperationData)
            }

            MessageAction.Retry -> {
                // A null message turns Retry into a no-op.
                messageOperationData.message?.let { fragment.onRetry(it) }
            }

            else -> {
                // Any other action is only logged, so a new MessageAction value does nothing until
                // it gets a branch here.
                LiveChatUtil.log("Unhandled message action: ${messageOperationData.messageAction}")
            }
        }
    }

    companion object {
        /**
         * Negative-button handler, which closes the dialog without deleting anything; which is
         * ignored.
         */
        fun dismissDialog(
            dialog: DialogInterface,
            which: Int,
        ) {
            dialog.dismiss()
        }

        /**
         * Positive-button handler, which dismisses the dialog before choosing a path. A message
         * with a conversation id and Failure status is deleted locally with isSendFailure set,
         * while any other status is deleted remotely by conversationId and uniqueID. A message
         * without a conversation id is deleted locally by chatId and id. A null message only
         * dismisses the dialog.
         */
        fun deleteMessageOnConfirm(
            messageOperationData: MessageActionsBottomSheet.MessageOperationData,
            fragment: ChatFragment,
            dialog: DialogInterface,
            which: Int,
        ) {
            dialog.dismiss()
            // After this check the message is smart-cast to non-null, which lets the branches
            // below read its fields without safe calls.
            if (messageOperationData.message?.conversationId != null) {
                // Failed messages never reached the server, so they are deleted locally
                if (messageOperationData.message.status == Message.Status.Failure) {
                    fragment.chatViewModel.deleteMessage(
                        chatId = messageOperationData.message.chatId,
                        messageId = messageOperationData.message.id,
                        isSendFailure = true,
                    )
                } else {
                    // The remote path is keyed by conversationId and uniqueID, not by the local
                    // chatId and id used by deleteMessage.
                    fragment.chatViewModel.deleteMessageFromRemote(
                        messageOperationData.message.conversationId,
                        messageOperationData.message.uniqueID,
                    )
                }
            } else {
                messageOperationData.message?.let {
                    fragment.chatViewModel.deleteMessage(
                        chatId = it.chatId,
                        messageId = it.id,
                    )
                }
            }
        }
    }
}
