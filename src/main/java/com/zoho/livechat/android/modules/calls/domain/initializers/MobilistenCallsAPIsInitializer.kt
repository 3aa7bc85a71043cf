/*
 * Connects the calls core library to this module's API implementation. The library returns its
 * contract through a callback. On success the contract is stored in MobilistenCallsApisHelper, and
 * the implementation is registered with the application. On failure the error is only logged.
 */
package com.zoho.livechat.android.modules.calls.domain.initializers

import android.app.Application
import com.zoho.livechat.android.modules.calls.domain.api.impl.MobilistenCallsApiImpl
import com.zoho.livechat.android.modules.calls.domain.api.impl.MobilistenCallsApisHelper
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.salesiq.mobilisten.calls.core.contracts.MobilistenContract
import com.zoho.salesiq.mobilisten.calls.core.initializers.interfaces.MobilistenInitializerResult

internal object MobilistenCallsAPIsInitializer {

    /**
     * Created on first use and reused, so every registration passes the same instance.
     */
    private val mobilistenCallsApiImpl: MobilistenCallsApiImpl by lazy { MobilistenCallsApiImpl() }

    fun initializeIfNot(application: Application) {

        // A stored contract means setup already succeeded; after a failure it stays null, so the
        // next call tries again.
        if(MobilistenCallsApisHelper.contract != null) return

        // The calls core library's initializer, not the one in this package
        com.zoho.salesiq.mobilisten.calls.core.initializers.MobilistenCallsInitializer.initialize(object : MobilistenInitializerResult<MobilistenContract> {
            override fun onSuccess(contract: MobilistenContract) {
                // Stored before registering, so a later initializeIfNot returns early even while
                // setApiInterface is still running.
                MobilistenCallsApisHelper.contract = contract
                contract.setApiInterface(application, mobilistenCallsApiImpl)
            }
            override fun onFailure(throwable: Throwable) {
                LiveChatUtil.log(throwable)
            }
        })
    }
}
