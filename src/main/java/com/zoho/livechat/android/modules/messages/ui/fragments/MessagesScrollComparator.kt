/*
 * Orders messages by server time, newest first, so times 9 and 5 sort as 9 then 5; compareValues
 * puts a null message or a null time last.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments

import com.zoho.livechat.android.modules.messages.domain.entities.Message

internal class MessagesScrollComparator<T> : Comparator<Message?> {
    override fun compare(o1: Message?, o2: Message?): Int {
        return compareValues(o2?.serverTime, o1?.serverTime)
    }
}
