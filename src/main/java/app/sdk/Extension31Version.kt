package app.sdk

import android.os.ext.SdkExtensions

/**
 * Versión actual de la extensión 31 del SDK Extensions Framework.
 */
object Extension31Version {
    /** Obtiene la versión de la extensión 31 vía framework SDK Extensions. */
    val extensionVersion: Int
        get() = SdkExtensions.getExtensionVersion(31)
}
