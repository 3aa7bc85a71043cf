package com.zoho.livechat.android.constants

import java.io.File

/**
 * Whether the visitor is taking a screenshot of the app to share in the chat, and the file the
 * screenshot was written to.
 */
object SystemUtil {
    @JvmStatic
    var istakescreenshot: Boolean = false

    @JvmStatic
    var screenurl: File? = null
}
