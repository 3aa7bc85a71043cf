package com.zoho.livechat.android.coroutines

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext

/**
 * The library's long-lived scopes; a failing child does not cancel the others.
 */
object MobilistenCoroutine {

    @JvmStatic
    val applicationScope: CoroutineScope by lazy { CoroutineScope(SupervisorJob() + Dispatchers.IO) }

    @JvmStatic
    val applicationMainScope: CoroutineScope by lazy { CoroutineScope(SupervisorJob() + Dispatchers.Main) }

    /**
     * Runs block on the main thread and suspends until it is done.
     */
    suspend fun <T> dispatchInMain(block: suspend CoroutineScope.() -> T): T = withContext(Dispatchers.Main, block)

    /**
     * Runs block on the IO dispatcher and suspends until it is done.
     */
    suspend fun <T> dispatchInIO(block: suspend CoroutineScope.() -> T): T = withContext(Dispatchers.IO, block)

    /**
     * Locks shared by the library's writers.
     */
    object MutexLock {
        private val conversationAndMessage = Mutex()

        /** Held while conversations and their messages are changed together. */
        @JvmStatic
        fun getConversationAndMessage(): Mutex = conversationAndMessage
    }
}
