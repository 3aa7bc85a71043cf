/*
 * Rebuilds a domain Form from a stored Room row by parsing its JSON text columns back into prefill
 * settings and messages. Unlike the response mapper, it never returns null.
 */
package com.zoho.livechat.android.modules.brand.data.repositories.mappers

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zoho.livechat.android.modules.brand.data.local.entities.FormEntity
import com.zoho.livechat.android.modules.common.data.repositories.mappers.toQueryValueString
import com.zoho.livechat.android.modules.common.domain.entities.AppStatus
import com.zoho.livechat.android.modules.common.domain.entities.Form
import com.zoho.salesiqembed.ktx.fromJsonSafe

fun FormEntity.toDomainEntity(gson : Gson) : Form {
    val prechatDataPrefill = fieldsPrefillType?.let { gson.fromJsonSafe(it, Form.FieldsPrefillType::class.java) }
    // Rows stored for CallOnline or CallOffline get the Traditional type whatever formType holds,
    // matching the isCall path of the response mapper. All other rows parse the stored formType.
    return Form(
        displayName,
        prechatDataPrefill,
        if (brandStatusType == AppStatus.CallOnline.toQueryValueString() || brandStatusType == AppStatus.CallOffline.toQueryValueString()) Form.Type.Traditional else gson.fromJsonSafe(formType, Form.Type::class.java),
        messages?.let { gson.fromJsonSafe<List<Form.Message>>(it, object : TypeToken<List<Form.Message>>() {}.type) },
        title
    )
}
