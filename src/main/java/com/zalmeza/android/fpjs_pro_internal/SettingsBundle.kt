package com.zalmeza.android.fpjs_pro_internal

/**
 * Settings parsed from the server's settings payload: the collection controls and the account
 * state.
 */
data class SettingsBundle(
    val controller: Callback,
    val account: AccountConfig,
)
