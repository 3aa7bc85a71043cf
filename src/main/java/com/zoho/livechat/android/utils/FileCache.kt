package com.zoho.livechat.android.utils

import android.content.Context
import java.io.File

/**
 * The library's folder in the app's cache (downloaded files, call sounds, logs).
 */
class FileCache(context: Context) {
    val cacheDir: File = File(context.cacheDir, "Mobilisten").apply { mkdirs() }
}
