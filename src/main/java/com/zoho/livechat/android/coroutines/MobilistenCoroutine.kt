package com.zoho.livechat.android.coroutines

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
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
    suspend fun dispatchInMain(block: suspend CoroutineScope.() -> Unit) = withContext(Dispatchers.Main, block)
}
