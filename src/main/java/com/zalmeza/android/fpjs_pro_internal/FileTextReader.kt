/*
 * Reads the whole file at the configured path and returns its contents as trimmed text.
 */
package com.zalmeza.android.fpjs_pro_internal

import java.io.File

internal class FileTextReader : () -> String {

    companion object {
        val Instance = FileTextReader()
    }

    override fun invoke(): String {
        return String(File(ConfigHolder.TextFilePath.instance.value()).readBytes()).trim()
    }
}
