package com.zoho.livechat.android.modules.messages.ui.helpers

import androidx.recyclerview.widget.ItemTouchHelper

/**
 * The message list's touch helper: swipe-to-reply through callback.
 */
class MessageItemTouchHelper(callback: MessagesRecyclerItemTouchHelper) : ItemTouchHelper(callback)
