/*
 * Maps a form response that may be null to a domain Form, returning null when the response is null
 * or has neither a form type nor messages.
 */
package com.zoho.livechat.android.modules.brand.data.repositories.mappers

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zoho.livechat.android.modules.brand.data.remote.entities.FormResponse
import com.zoho.livechat.android.modules.common.domain.entities.Form
import com.zoho.salesiqembed.ktx.fromJsonSafe

fun FormResponse?.toDomainEntity(gson : Gson, isCall: Boolean = false) : Form? {
    if (this == null) return null
    if (this.formType == null && this.messages == null) {
        return null
    }
    // fieldsPrefillType arrives as JSON text and is parsed here, and a null value leaves the
    // prefill null.
    val prechatDataPrefill = fieldsPrefillType?.let { gson.fromJsonSafe(it, Form.FieldsPrefillType::class.java) }
    // When isCall is true, the type is forced to Traditional and formType is ignored. Messages are
    // written back to JSON and parsed again, so they match domain fields by JSON name.
    return Form(
        displayName,
        prechatDataPrefill,
        if (isCall) Form.Type.Traditional else gson.fromJsonSafe(formType, Form.Type::class.java),
        messages?.let { gson.fromJsonSafe<List<Form.Message>>(gson.toJson(it), object : TypeToken<List<Form.Message>>() {}.type) },
        title
    )
}
