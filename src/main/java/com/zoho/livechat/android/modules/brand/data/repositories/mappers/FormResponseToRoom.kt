package com.zoho.livechat.android.modules.brand.data.repositories.mappers

import com.google.gson.Gson
import com.zoho.livechat.android.modules.brand.data.local.entities.FormEntity
import com.zoho.livechat.android.modules.brand.data.remote.entities.FormResponse
import com.zoho.livechat.android.modules.common.data.repositories.mappers.toQueryValueString
import com.zoho.livechat.android.modules.common.domain.entities.AppStatus

fun FormResponse.toRoomEntity(gson : Gson, appStatus : AppStatus) : FormEntity {
    // Gson writes a null fieldsPrefillType as the text null, whereas null messages stay a null
    // column.
    return FormEntity(
        appStatus.toQueryValueString(),
        displayName,
        gson.toJson(fieldsPrefillType),
        formType,
        messages?.let { gson.toJson(it) },
        title
    )
}
