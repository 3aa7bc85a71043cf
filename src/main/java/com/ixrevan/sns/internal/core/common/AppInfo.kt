/*
 * Holds process-wide facts of the running flow: locale, debug flag, plugged modules, and the host
 * app's package and version, which init fills in. It also holds replaceable icon and instruction
 * handlers. Reads made before init get the defaults: the device locale, empty package and version,
 * zero version code and no modules.
 */
package com.ixrevan.sns.internal.core.common

import android.content.Context
import androidx.core.content.ContextCompat
import com.ixrevan.sns.R
import com.ixrevan.sns.core.SNSModule
import com.ixrevan.sns.core.data.listener.SNSIconHandler
import com.ixrevan.sns.core.data.listener.SNSInstructionsViewHandler
import java.util.Locale

/**
 * What the running flow knows of the app that launched it: set by SNSMobileSDK.launch.
 */
object AppInfo {
    /** The built-in icons: a plain shape each. */
    private val defaultIcons = SNSIconHandler { context, key ->
        val res = when (key) {
            // Known image names map to bundled drawables, and the camera and gallery names share
            // one drawable. Any other name returns null from the lambda, so
            // ThemeHelper.getIconDrawable gives null.
            SNSIconHandler.SNSResultIcons.SUCCESS.imageName -> R.drawable.sns_icon_success
            SNSIconHandler.SNSResultIcons.FAILURE.imageName -> R.drawable.sns_icon_failure
            SNSIconHandler.SNSCommonIcons.WARNING_OUTLINE.imageName -> R.drawable.sns_icon_warning
            SNSIconHandler.SNSCommonIcons.ICON_CAMERA.imageName,
            SNSIconHandler.SNSCommonIcons.GALLERY_SMALL.imageName -> R.drawable.sns_icon_source
            else -> return@SNSIconHandler null
        }
        ContextCompat.getDrawable(context, res)
    }

    var instructionsViewHandler: SNSInstructionsViewHandler? = null
    /**
     * An app handler set here replaces the built-in icons entirely.
     */
    var iconHandler: SNSIconHandler = defaultIcons
    var locale: Locale = Locale.getDefault()
    var modules: List<SNSModule> = emptyList()
    private var debug = false

    var packageName: String = ""
        private set
    var versionName: String = ""
        private set
    var versionCode: Long = 0
        private set

    fun init(context: Context, locale: Locale, debug: Boolean, modules: List<SNSModule>) {
        this.locale = locale
        this.debug = debug
        this.modules = modules
        packageName = context.packageName
        // A failed package lookup is swallowed, so versionName and versionCode keep their previous
        // values.
        runCatching { context.packageManager.getPackageInfo(packageName, 0) }.getOrNull()?.let {
            // A null versionName becomes the empty string.
            versionName = it.versionName.orEmpty()
            versionCode = it.longVersionCode
        }
    }

    fun isDebug(): Boolean = debug

    /** The module the app plugged in under the given class name, or null. */
    fun getPluggedModule(name: String): SNSModule? = modules.firstOrNull { it.javaClass.name == name }
}
