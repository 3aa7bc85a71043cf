package com.zoho.livechat.android.modules.brand.data.local.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A pre-chat form as stored, one row per brand status; the nested parts are kept as JSON.
 */
@Entity(tableName = "forms")
data class FormEntity(
    @PrimaryKey @ColumnInfo(name = "brand_status") val brandStatusType: String,
    @ColumnInfo(name = "display_name") val displayName: String?,
    @ColumnInfo(name = "fields_prefill_type") val fieldsPrefillType: String?,
    @ColumnInfo(name = "form_type") val formType: String?,
    @ColumnInfo(name = "messages") val messages: String?,
    @ColumnInfo(name = "title") val title: String?
)
