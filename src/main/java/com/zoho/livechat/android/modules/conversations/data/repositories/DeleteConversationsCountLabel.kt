package com.zoho.livechat.android.modules.conversations.data.repositories

private object DeleteConversationsCountLabel : (Int) -> CharSequence {
    override operator fun invoke(count: Int): CharSequence {
        // Statuses 1 and 5 are only kept when the conversation has a visitor id
        return when (count) {
            // Count 5 adds a STATUS == '5' clause requiring VISITORID; other counts give just
            // "STATUS != ? ".
            1, 5 -> count.toString()
                .let { "(STATUS != ? OR (STATUS == '${it}' AND VISITORID IS NOT NULL))" }

            else -> "STATUS != ? "
        }
    }
}
