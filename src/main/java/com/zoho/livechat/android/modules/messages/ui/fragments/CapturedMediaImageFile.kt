package com.zoho.livechat.android.modules.messages.ui.fragments

import android.net.Uri
import com.zoho.livechat.android.utils.ImageUtils
import com.zoho.salesiqembed.ktx.toIntOrZero
import java.io.File

// Returns the stored file only when it exists and is not empty.
internal suspend fun capturedMediaImageFile(mediaUri: Uri): File? {
    val capturedImageFile = ImageUtils.getFileFromDisk(ImageUtils.getFileNameFromUri(mediaUri))
    // A missing file gives a null length, which toIntOrZero turns into 0, so the function returns
    // null.
    return if (capturedImageFile?.length().toIntOrZero() > 0) capturedImageFile else null
}
