package com.zoho.livechat.android.modules.messages.ui.fragments

import android.net.Uri
import android.provider.OpenableColumns
import com.zoho.livechat.android.provider.MobilistenInitProvider
import java.io.File

/**
 * The size in bytes of the content or file at this uri; 0 when it can't be told.
 */
internal fun Uri.size(): Long {
    if (scheme == "file") return path?.let { File(it).length() } ?: 0L
    return runCatching {
        MobilistenInitProvider.application().contentResolver.query(this, arrayOf(OpenableColumns.SIZE), null, null, null)?.use {
            if (it.moveToFirst() && !it.isNull(0)) it.getLong(0) else 0L
        } ?: 0L
    }.getOrDefault(0L)
}
