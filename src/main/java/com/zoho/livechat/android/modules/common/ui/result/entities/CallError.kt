package com.zoho.livechat.android.modules.common.ui.result.entities

/**
 * Error reported to the calls contract.
 */
sealed class CallError
