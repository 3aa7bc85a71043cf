package com.zoho.livechat.android.modules.common.data.remote.annotations

/**
 * Marks a request that is sent as it is: no access token is attached or renewed for it.
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class IgnoreAccessTokenRenewal
