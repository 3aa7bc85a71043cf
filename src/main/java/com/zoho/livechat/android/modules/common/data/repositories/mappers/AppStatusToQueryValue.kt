package com.zoho.livechat.android.modules.common.data.repositories.mappers

import com.zoho.livechat.android.modules.common.domain.entities.AppStatus

/**
 * The app_status query value the server expects, also the key forms are stored under.
 */
fun AppStatus.toQueryValueString(): String = when (this) {
    AppStatus.Online -> "online"
    AppStatus.Offline -> "offline"
    AppStatus.CallOnline -> "call_online"
    AppStatus.CallOffline -> "call_offline"
    AppStatus.FeatureOff -> "feature_off"
}
