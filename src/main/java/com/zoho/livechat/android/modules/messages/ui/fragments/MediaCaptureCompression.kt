/*
 * Produces the file and byte size to send for a camera capture by writing them into the caller's
 * fileRef and sizeRef rather than returning them, so callers read both refs after this suspend
 * call finishes. An image goes through a dimension check under a generated name. A video is either
 * compressed into a new file next to the original or renamed in place.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments

import android.net.Uri
import com.zoho.livechat.android.R
import com.zoho.livechat.android.utils.ImageUtils
import com.zoho.livechat.android.utils.MobilistenUtil
import com.zoho.salesiqembed.ktx.rename
import java.io.File
import kotlin.jvm.internal.Ref

/**
 * Handles image/video compression and file-name assignment for a camera capture.
 */
internal suspend fun ChatFragment.compressMediaCapture(
    fileName: String,
    messageTime: Long,
    imageFile: File?,
    fileRef: Ref.ObjectRef<File?>,
    sizeRef: Ref.LongRef,
    videoFile: File?,
    fragment: ChatFragment,
    mediaUriRef: Ref.ObjectRef<Uri>
) {
    val finalFileName = ImageUtils.getFileName(fileName, messageTime)

    if (imageFile != null) {
        fileRef.element = ImageUtils.checkImageDimension(imageFile, finalFileName)
        // A null result from the dimension check gives a size of 0.
        sizeRef.element = fileRef.element?.length() ?: 0
    } else {
        sizeRef.element = videoFile?.length() ?: 0
        // Videos larger than 50 MB are compressed when the config allows it.
        val requiresCompression = sizeRef.element > 50 * 1024 * 1000
            && fragment.context?.resources?.getBoolean(R.bool.zsiq_mobilisten_allow_video_compressing) == true

        // The threshold is 50*1024*1000 = 51,200,000 bytes, so a 52,000,000-byte video qualifies
        // only if the config flag is true. A missing context counts as not allowed.
        if (requiresCompression) {
            MobilistenUtil.showToast("Video compression is in progress, Please wait ...")
            val inputUri = mediaUriRef.element
            // A null videoFile gives size 0 and never reaches this branch, so the non-null
            // assertion holds.
            val outputFile = File(videoFile!!.parent, finalFileName)
            val context = fragment.requireContext()
            // A failed compression leaves no file.
            fileRef.element = fragment.compressVideo(context, inputUri, outputFile).getOrNull()
            sizeRef.element = fileRef.element?.length() ?: 0
        } else {
            // If the rename fails, fileRef keeps its earlier value and sizeRef keeps the original
            // length.
            if(videoFile != null && videoFile.rename(finalFileName)) {
                fileRef.element = File(videoFile.parent, finalFileName)
            }
        }
    }
}
