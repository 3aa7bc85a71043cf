/*
 * Attaches messageItemTouchHelper to the chat RecyclerView; throws if chatViewHolder is null.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments

private suspend fun ChatFragment.attachTouchHelperToRecyclerView() {
    messageItemTouchHelper.attachToRecyclerView(chatViewHolder!!.chatRecyclerView)
}
