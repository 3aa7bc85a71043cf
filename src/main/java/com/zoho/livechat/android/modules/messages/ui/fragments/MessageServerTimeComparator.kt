/*
 * Sorts nullable messages by serverTime in descending order.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments

import com.zoho.livechat.android.modules.messages.domain.entities.Message

// Orders messages by server time, newest first.
class MessageServerTimeComparator<T : Message?> : Comparator<T> {
    override fun compare(
        first: T,
        second: T,
    ): Int {
        // The arguments are swapped to get descending order. compareValues ranks null lowest, so
        // null messages or null times sort last.
        return compareValues(second?.serverTime, first?.serverTime)
    }
}
