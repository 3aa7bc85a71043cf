/*
 * Stand-in for the public calls module of the chat library (the one MobilistenCallsInitializer
 * loads by this name), which cannot be had here. It keeps the calls API the library hands it, as
 * the app reaches it (MobilistenCallsContractImpl.current?.api), and records what the library
 * tells the app: call states, call errors, queue positions and the call view being shown.
 */
package com.zoho.salesiq.mobilisten.calls.impl

import android.app.Application
import com.zoho.livechat.android.modules.common.ui.result.entities.CallError
import com.zoho.salesiq.mobilisten.calls.core.contracts.MobilistenApi
import com.zoho.salesiq.mobilisten.calls.core.contracts.MobilistenContract
import com.zoho.zsiqcore.av.model.enumTypes.CallAction
import com.zoho.zsiqcore.av.model.enumTypes.CallState
import java.util.concurrent.CopyOnWriteArrayList

internal class MobilistenCallsContractImpl : MobilistenContract {

    @Volatile
    var api: MobilistenApi? = null
        private set

    /** Each call state change told to the app, with the action behind it. */
    val statusChanges = CopyOnWriteArrayList<Pair<CallState?, CallAction?>>()
    val errors = CopyOnWriteArrayList<CallError>()
    val queuePositions = CopyOnWriteArrayList<Pair<String, Int>>()

    @Volatile
    var isCallViewOpen = false
        private set

    init {
        current = this
    }

    override fun setApiInterface(application: Application, mobilistenApi: MobilistenApi) {
        api = mobilistenApi
    }

    override fun onCallStatusChanged(callState: CallState?, callAction: CallAction?) {
        statusChanges.add(callState to callAction)
    }

    override fun onCallError(error: CallError) {
        errors.add(error)
    }

    override fun onQueuePositionChanged(conversationId: String, position: Int) {
        queuePositions.add(conversationId to position)
    }

    override fun onCallViewOpened() {
        isCallViewOpen = true
    }

    override fun onCallViewClosed() {
        isCallViewOpen = false
    }

    companion object {
        @Volatile
        @JvmStatic
        var current: MobilistenCallsContractImpl? = null
            private set
    }
}
