/*
 * Launches a block that runs only while it holds the shared conversation-and-message lock, so it
 * cannot overlap with other code holding that lock.
 */
package com.zoho.livechat.android.modules.calls.data.remote.wms

import com.zoho.livechat.android.coroutines.MobilistenCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private fun CoroutineScope.launchInConversationAndMessageMutex(block: suspend CoroutineScope.() -> Unit) {
    launch {
        val mutex = MobilistenCoroutine.MutexLock.getConversationAndMessage()
        mutex.lock()
        try {
            block()
        } finally {
            mutex.unlock()
        }
    }
}
