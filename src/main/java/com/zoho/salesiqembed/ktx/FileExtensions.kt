/*
 * Creates and deletes files only when their canonical path contains "Mobilisten". Any exception is
 * logged and reported as false.
 */
package com.zoho.salesiqembed.ktx

import com.zoho.livechat.android.utils.LiveChatUtil
import java.io.File

fun File.createNewSafe(): Boolean {
    return runCatching {
        // canonicalPath resolves ".." segments and links before the check, and && skips the file
        // operation when the check fails.
        canonicalPath.contains("Mobilisten")
                && createNewFile()
    }
        .onFailure {
            LiveChatUtil.log(it)
        }
        .getOrNull()
        .orFalse()
}

fun File.deleteSafe(): Boolean {
    return runCatching {
        canonicalPath.contains("Mobilisten")
                && delete()
    }
        .onFailure {
            LiveChatUtil.log(it)
        }
        .getOrNull()
        .orFalse()
}

/**
 * The new file stays in the same parent directory.
 */
fun File.rename(newName: String) = renameTo(File(parent, newName)) // For file
