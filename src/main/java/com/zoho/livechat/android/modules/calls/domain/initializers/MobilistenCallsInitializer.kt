/*
 * Sets up the call layer once. ZSIQAVInitializer hands back a contract. That contract is cached,
 * then used to prepare ZSIQAVCallHelper with the application and the optional init config.
 */
package com.zoho.livechat.android.modules.calls.domain.initializers

import android.app.Application
import com.zoho.commons.InitConfig
import com.zoho.livechat.android.modules.calls.domain.ZSIQAVCallHelper
import com.zoho.zsiqcore.av.contracts.ZSIQAVContract
import com.zoho.zsiqcore.av.contracts.ZSIQAVInitializer

internal object MobilistenCallsInitializer {

    private var contract: ZSIQAVContract? = null
    fun initializeIfNot(application: Application, initConfig: InitConfig?) {
        if (contract != null) return
        ZSIQAVInitializer.init { contract ->
            contract?.let {
                this.contract = it
                ZSIQAVCallHelper.initializeContract(it)
                ZSIQAVCallHelper.create(application, initConfig)
            }
        }
    }
}
