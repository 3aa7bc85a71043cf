/*
 * Formats Long values for display. Epoch milliseconds become a clock time that follows the
 * device's 12/24-hour setting and the SDK language, and byte counts become uppercased short file
 * sizes.
 */
package com.zoho.salesiqembed.ktx

import android.provider.Settings
import android.text.format.Formatter
import com.zoho.livechat.android.provider.MobilistenInitProvider
import com.zoho.livechat.android.utils.LiveChatUtil
import java.text.SimpleDateFormat
import java.util.Locale

@JvmOverloads
fun Long.formattedTime(_24HrsFormat: String = "HH:mm", _12HrsFormat: String = "hh:mm aa"): String? {
        val timeFormat =
                if (MobilistenInitProvider.application()?.contentResolver?.let { Settings.System.getString(it, Settings.System.TIME_12_24) } ?: "12" == "12") _12HrsFormat else _24HrsFormat

        // The SDK language code becomes the locale when present and non-empty; otherwise the
        // device default locale is used.
        val isoDateFormatter = LiveChatUtil.getLanguageOrNull()?.takeIf { it.isNotNullAndEmpty() }
                ?.let { SimpleDateFormat(timeFormat, Locale(it)) }
                ?: SimpleDateFormat(timeFormat, Locale.getDefault())

        // Uppercasing turns markers such as "pm" into "PM", for example "01:05 PM".
        return isoDateFormatter.format(this)?.uppercase(Locale.getDefault())
}

/**
 * Returns the localized short size string, uppercased.
 */
fun Long.toFormattedFileSize() = Formatter.formatShortFileSize(MobilistenInitProvider.application(), this).uppercase()
