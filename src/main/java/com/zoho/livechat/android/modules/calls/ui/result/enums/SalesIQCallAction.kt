package com.zoho.livechat.android.modules.calls.ui.result.enums

/**
 * The call action a CallError.ActionFailed reports as failed.
 */
enum class SalesIQCallAction { CANCEL, MISS }
