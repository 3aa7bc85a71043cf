/*
 * Builds a domain form message by parsing the response's meta JSON text with fromJsonSafe (a null
 * meta stays null) and passing the result through loadMessageStringResourceId.
 */
package com.zoho.livechat.android.modules.brand.data.repositories.mappers

import com.google.gson.Gson
import com.zoho.livechat.android.modules.brand.data.remote.entities.FormResponse
import com.zoho.livechat.android.modules.common.domain.entities.Form
import com.zoho.salesiqembed.ktx.fromJsonSafe

fun FormResponse.Message.toDomainEntity(gson : Gson) : Form.Message {
    return Form.Message.loadMessageStringResourceId(Form.Message(displayName, meta?.let { gson.fromJsonSafe(it, Form.Message.Meta::class.java) }, text, messageTime))
}
