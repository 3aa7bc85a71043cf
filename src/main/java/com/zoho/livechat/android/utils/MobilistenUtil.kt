package com.zoho.livechat.android.utils

import android.os.Handler
import android.os.Looper
import android.widget.Toast
import com.zoho.livechat.android.provider.MobilistenInitProvider

object MobilistenUtil {

    /**
     * Shows text as a toast on the main thread; nothing for empty text.
     */
    @JvmStatic
    @JvmOverloads
    fun showToast(text: String?, duration: Int = Toast.LENGTH_SHORT) {
        showToastText(text, duration)
    }

    /** Shows string resource resId as a toast. */
    @JvmStatic
    @JvmOverloads
    fun showToast(@androidx.annotation.StringRes resId: Int, duration: Int = Toast.LENGTH_SHORT) {
        showToastText(runCatching { MobilistenInitProvider.application().getString(resId) }.getOrNull(), duration)
    }

    private fun showToastText(text: String?, duration: Int) {
        if (text.isNullOrEmpty()) return
        Handler(Looper.getMainLooper()).post {
            runCatching { Toast.makeText(MobilistenInitProvider.application(), text, duration).show() }
                .onFailure { LiveChatUtil.log(it) }
        }
    }

    /** The id the realtime channel knows the visitor by: the anonymous visitor id. */
    @JvmStatic
    fun getAgnosticVisitorId(): String? = LiveChatUtil.getAnnonID()

    @JvmStatic
    fun getAppPackageName(): String = MobilistenInitProvider.application().packageName

    /** True when the app lays out right to left. */
    @JvmStatic
    fun isRtl(): Boolean =
        MobilistenInitProvider.application().resources.configuration.layoutDirection == android.view.View.LAYOUT_DIRECTION_RTL

    object File {
        /** The MIME type of the content or file at uri, from its resolver or its extension. */
        @JvmStatic
        fun getMimeType(uri: android.net.Uri?): String? {
            uri ?: return null
            if (uri.scheme == android.content.ContentResolver.SCHEME_CONTENT) {
                MobilistenInitProvider.application().contentResolver.getType(uri)?.let { return it }
            }
            val extension = android.webkit.MimeTypeMap.getFileExtensionFromUrl(uri.toString())
            return android.webkit.MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension?.lowercase())
        }
    }

    /** The app's name as the launcher shows it. */
    @JvmStatic
    fun getAppLabel(): String? = runCatching {
        val application = MobilistenInitProvider.application()
        application.packageManager.getApplicationLabel(application.applicationInfo).toString()
    }.getOrNull()

    @JvmStatic
    fun getPackageName(): String? = runCatching { MobilistenInitProvider.application().packageName }.getOrNull()

    /** True when the library's screens use the dark theme. */
    @JvmStatic
    fun isInDarkMode(): Boolean = ResourceUtil.isInDarkTheme(MobilistenInitProvider.application())
}
