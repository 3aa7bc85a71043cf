package com.zoho.livechat.android.listeners

/**
 * Told how ZohoSalesIQ.init ended.
 */
interface InitListener {
    fun onInitSuccess()

    fun onInitError(errorCode: Int, errorMessage: String?)
}
