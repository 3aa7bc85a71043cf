package app.sdk

import android.os.ext.SdkExtensions

/**
 * Versión actual del AdServices extension.
 */
object AdServicesVersion {
    /** Versión del AdServices extension (identificador 1_000_000). */
    val extensionVersion: Int
        get() = SdkExtensions.getExtensionVersion(1000000)
}
