package com.zoho.livechat.android.modules.common.domain.entities

/**
 * Availability of the brand for chats and calls, as the pre-chat form is picked for it.
 */
enum class AppStatus { Online, Offline, CallOnline, CallOffline, FeatureOff }
