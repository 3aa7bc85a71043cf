/*
 * Copies the stream into the cache directory, naming the copy from fileName and messageTime, and
 * stores the result in the shared Ref so the caller can read it afterwards.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments

import com.zoho.livechat.android.utils.ImageUtils
import kotlinx.coroutines.CoroutineScope
import java.io.File
import java.io.InputStream
import kotlin.jvm.internal.Ref

internal class WriteShareFileToCache(
    private val file: Ref.ObjectRef<File?>,
    private val stream: InputStream,
    private val fileName: String,
    private val messageTime: Ref.LongRef
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        file.element = ImageUtils.writeFileToCacheDirectory(stream, ImageUtils.getFileName(fileName, messageTime.element))
    }
}
