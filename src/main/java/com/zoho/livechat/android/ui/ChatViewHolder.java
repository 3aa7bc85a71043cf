/*
 * Looks up each view of the chat screen once, from an already inflated root, and keeps them in
 * final public fields so the screen's code reaches them without further lookups. All lookups
 * happen in the constructor, so a holder only exists when every id was found. Besides the fields,
 * it offers a getter for the message list and a method that fills the connected-to banner from a
 * display name.
 */
package com.zoho.livechat.android.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zoho.livechat.android.R;

/**
 * The views of the chat screen (layout siq_fragment_chat): the message list, the input bar with
 * its attach, send and record controls, the edit/reply bar, and the queue, timer, offline,
 * connected-to, reopen and bot-transfer banners.
 */
public class ChatViewHolder {
    /**
     * The root the holder was built from; every other field is a descendant found through it.
     */
    public final View parentLayout;
    /**
     * The list of messages, also returned by getChatRecyclerView.
     */
    public final RecyclerView chatRecyclerView;
    public final View messageLoadingView;
    /**
     * Button for jumping back to the newest end of the message list.
     */
    public final FloatingActionButton scrollToEndFabButton;
    public final View separatorView;
    /**
     * Bottom area that holds the input bar and the record and edit/reply controls.
     */
    public final View bottomLayout;
    public final View inputParentLayout;
    /**
     * The visitor's message input.
     */
    public final EditText msgEditText;
    public final View actionLayout;
    /**
     * The action button, with actionLayout as its wrapper.
     */
    public final ImageView actionButton;
    public final View sendLayout;
    /**
     * The send button, with sendLayout as its wrapper.
     */
    public final ImageView sendButton;
    /**
     * Voice recording controls: the parent, its animated view, the icon, the cancel area and the
     * elapsed-time text.
     */
    public final View recordAudioParentView;
    public final View recordAudioAnimView;
    public final ImageView recordButtonIcon;
    public final View recordCancelLayout;
    public final TextView recordTimeView;
    /**
     * Bar shown while editing or replying to a message, with a close icon, attachment type and
     * preview images, a title and a subtext.
     */
    public final androidx.constraintlayout.widget.ConstraintLayout editOrReplyLayout;
    public final ImageView editOrReplyCloseIcon;
    public final ImageView editOrReplyAttachmentTypeImageView;
    public final ImageView editOrReplyAttachmentPreviewImageView;
    public final TextView textEditOrReplyTitle;
    public final TextView textEditOrReplySubText;
    /**
     * Queue banner: its title, a timer text and an optional position row.
     */
    public final View queueParent;
    public final TextView queueTitle;
    public final TextView queueTimerTextView;
    public final View queuePositionParent;
    public final TextView queuePositionText;
    /**
     * Separate timer banner, with its own text view.
     */
    public final View timerLayout;
    public final TextView timerTextView;
    public final TextView offlineMessageView;
    public final TextView connectedToBanner;
    /**
     * Reopen group; its button's label is reopenChatButtonText.
     */
    public final View reopenGroup;
    public final TextView reopenChatButtonText;
    /**
     * Bot transfer banner, with its text and an accept button made of a layout and a text.
     */
    public final View botChatTransferLayout;
    public final TextView botChatTransferTextView;
    public final View botChatTransferAcceptLayout;
    public final TextView botChatTransferAcceptTextView;
    /**
     * Badge area, with its parent and inner layout.
     */
    public final View advertiseBadgeParent;
    public final View advertiseBadgeLayout;

    /**
     * The root must come from a layout that holds each of these ids. requireViewById throws
     * IllegalArgumentException instead of returning null, so a missing view fails here rather than
     * at first use. The generic return type is inferred from each field's declared type; an id
     * bound to another kind of view fails with ClassCastException.
     */
    public ChatViewHolder(View parentLayout) {
        this.parentLayout = parentLayout;
        chatRecyclerView = parentLayout.requireViewById(R.id.siq_chat_recycler_view);
        messageLoadingView = parentLayout.requireViewById(R.id.siq_chat_message_loading);
        scrollToEndFabButton = parentLayout.requireViewById(R.id.siq_chat_scroll_to_end);
        separatorView = parentLayout.requireViewById(R.id.siq_chat_separator);
        bottomLayout = parentLayout.requireViewById(R.id.siq_chat_bottom_layout);
        inputParentLayout = parentLayout.requireViewById(R.id.siq_chat_input_parent);
        msgEditText = parentLayout.requireViewById(R.id.siq_chat_message_input);
        actionLayout = parentLayout.requireViewById(R.id.siq_chat_action_layout);
        actionButton = parentLayout.requireViewById(R.id.siq_chat_action_button);
        sendLayout = parentLayout.requireViewById(R.id.siq_chat_send_layout);
        sendButton = parentLayout.requireViewById(R.id.siq_chat_send_button);
        recordAudioParentView = parentLayout.requireViewById(R.id.siq_chat_record_parent);
        recordAudioAnimView = parentLayout.requireViewById(R.id.siq_chat_record_anim);
        recordButtonIcon = parentLayout.requireViewById(R.id.siq_chat_record_icon);
        recordCancelLayout = parentLayout.requireViewById(R.id.siq_chat_record_cancel);
        recordTimeView = parentLayout.requireViewById(R.id.siq_chat_record_time);
        editOrReplyLayout = parentLayout.requireViewById(R.id.siq_chat_edit_reply_layout);
        editOrReplyCloseIcon = parentLayout.requireViewById(R.id.siq_chat_edit_reply_close);
        editOrReplyAttachmentTypeImageView = parentLayout.requireViewById(R.id.siq_chat_edit_reply_type);
        editOrReplyAttachmentPreviewImageView = parentLayout.requireViewById(R.id.siq_chat_edit_reply_preview);
        textEditOrReplyTitle = parentLayout.requireViewById(R.id.siq_chat_edit_reply_title);
        textEditOrReplySubText = parentLayout.requireViewById(R.id.siq_chat_edit_reply_subtext);
        queueParent = parentLayout.requireViewById(R.id.siq_chat_queue_parent);
        queueTitle = parentLayout.requireViewById(R.id.siq_chat_queue_title);
        queueTimerTextView = parentLayout.requireViewById(R.id.siq_chat_queue_timer);
        queuePositionParent = parentLayout.requireViewById(R.id.siq_chat_queue_position_parent);
        queuePositionText = parentLayout.requireViewById(R.id.siq_chat_queue_position);
        timerLayout = parentLayout.requireViewById(R.id.siq_chat_timer_layout);
        timerTextView = parentLayout.requireViewById(R.id.siq_chat_timer_text);
        offlineMessageView = parentLayout.requireViewById(R.id.siq_chat_offline_message);
        connectedToBanner = parentLayout.requireViewById(R.id.siq_chat_connected_to);
        reopenGroup = parentLayout.requireViewById(R.id.siq_chat_reopen_group);
        reopenChatButtonText = parentLayout.requireViewById(R.id.siq_chat_reopen_button);
        botChatTransferLayout = parentLayout.requireViewById(R.id.siq_chat_bot_transfer);
        botChatTransferTextView = parentLayout.requireViewById(R.id.siq_chat_bot_transfer_text);
        botChatTransferAcceptLayout = parentLayout.requireViewById(R.id.siq_chat_bot_transfer_accept);
        botChatTransferAcceptTextView = parentLayout.requireViewById(R.id.siq_chat_bot_transfer_accept_text);
        advertiseBadgeParent = parentLayout.requireViewById(R.id.siq_chat_advertise_badge_parent);
        advertiseBadgeLayout = parentLayout.requireViewById(R.id.siq_chat_advertise_badge);
    }

    /**
     * Same object as the public chatRecyclerView field.
     */
    public RecyclerView getChatRecyclerView() {
        return chatRecyclerView;
    }

    /** The banner names the operator or bot who picked the chat up. */
    public void setConnectedToBannerTextWithPickedUpUserName(com.zoho.livechat.android.modules.messages.domain.entities.Message.DisplayName pickedUpUserName) {
        // A null display name, or one whose name is null, becomes an empty string, so the format
        // argument is never null.
        String name = pickedUpUserName == null ? null : pickedUpUserName.getName();
        // The name fills the format argument of the siq_chat_connected_to string; with name "Ann",
        // Ann appears where the template has its placeholder.
        connectedToBanner.setText(connectedToBanner.getContext().getString(R.string.siq_chat_connected_to, name == null ? "" : name));
    }
}
