package com.zalmeza.android.fpjs_pro_internal

/**
 * Account state from the settings payload: [Recognized] when the account field holds the
 * recognized value, [Unrecognized] otherwise.
 */
sealed class AccountConfig {
    object Recognized : AccountConfig()

    /** [value] is the account field as read, or null when it was missing. */
    data class Unrecognized(val value: String?) : AccountConfig()
}
