/*
 * Equality test for two progress lists: they match only when their sizes are equal and every old
 * entry finds a new entry with the same message id and progress.
 */
package com.zoho.livechat.android.modules.messages.ui.viewmodels

import com.zoho.livechat.android.modules.messages.domain.entities.MessageProgress

internal val messageProgressComparator: (old: List<MessageProgress>, new: List<MessageProgress>) -> Boolean =
    { old, new ->
        if (old.size == new.size) {
            // Order is ignored: old [(a,10),(b,5)] and new [(b,5),(a,10)] give true, while
            // changing a's progress to 20 gives false.
            old.all { oldProgress ->
                new.any { newProgress ->
                    oldProgress.messageId == newProgress.messageId && oldProgress.progress == newProgress.progress
                }
            }
        } else {
            false
        }
    }
