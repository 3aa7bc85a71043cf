package com.zoho.livechat.android.utils

import com.zoho.livechat.android.provider.MobilistenInitProvider

object ImageUtils {

    /**
     * fileName with time put before its extension, so that files of the same name differ.
     */
    @JvmStatic
    fun getFileName(fileName: String, time: Long): String {
        val dot = fileName.lastIndexOf('.')
        return if (dot > 0) "${fileName.substring(0, dot)}_$time${fileName.substring(dot)}" else "${fileName}_$time"
    }

    /** Where the chat window keeps the files it sends and receives: the app's cache. */
    @JvmStatic
    fun getFileCache(): FileCache = FileCache(java.io.File(MobilistenInitProvider.application().cacheDir, "Mobilisten").apply { mkdirs() })

    class FileCache(val cacheDir: java.io.File)

    /** The file fileName of the chat's cache (it need not exist). */
    @JvmStatic
    fun getFileFromDisk(fileName: String?): java.io.File = java.io.File(getFileCache().cacheDir, fileName ?: "file")

    /** The display name of the content or file at uri. */
    @JvmStatic
    fun getFileNameFromUri(uri: android.net.Uri?): String {
        uri ?: return "file"
        if (uri.scheme == android.content.ContentResolver.SCHEME_CONTENT) {
            runCatching {
                MobilistenInitProvider.application().contentResolver.query(uri, arrayOf(android.provider.OpenableColumns.DISPLAY_NAME), null, null, null)?.use {
                    if (it.moveToFirst() && !it.isNull(0)) return it.getString(0)
                }
            }
        }
        return uri.lastPathSegment?.substringAfterLast('/')?.takeIf { it.isNotEmpty() } ?: "file"
    }

    /** Copies stream into the chat's cache as fileName; the stream is closed. */
    @JvmStatic
    fun writeFileToCacheDirectory(stream: java.io.InputStream?, fileName: String): java.io.File {
        val file = getFileFromDisk(fileName)
        stream?.use { input -> file.outputStream().use { input.copyTo(it) } }
        return file
    }

    /** Copies the screenshot file into the chat's cache as name. */
    @JvmStatic
    fun putImageInSdcard(screenshot: java.io.File?, name: String): java.io.File {
        val file = getFileFromDisk(name)
        screenshot?.copyTo(file, overwrite = true)
        return file
    }

    /** The image's width and height as the server takes them. */
    @JvmStatic
    fun getDimensions(width: Int, height: Int): com.zoho.livechat.android.modules.messages.domain.entities.Message.Attachment.Dimension =
        com.zoho.livechat.android.modules.messages.domain.entities.Message.Attachment.Dimension(width, height)

    /**
     * The captured image under fileName, scaled down so that neither side exceeds 1600 pixels;
     * null when it can't be read.
     */
    @JvmStatic
    fun checkImageDimension(imageFile: java.io.File, fileName: String): java.io.File? = runCatching {
        val bitmap = android.graphics.BitmapFactory.decodeFile(imageFile.absolutePath) ?: return null
        val scale = minOf(1f, 1600f / maxOf(bitmap.width, bitmap.height))
        val scaled = if (scale < 1f) android.graphics.Bitmap.createScaledBitmap(bitmap, (bitmap.width * scale).toInt(), (bitmap.height * scale).toInt(), true) else bitmap
        val target = java.io.File(imageFile.parentFile, fileName)
        target.outputStream().use { scaled.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, it) }
        if (target != imageFile) imageFile.delete()
        target
    }.onFailure { LiveChatUtil.log(it) }.getOrNull()
}
