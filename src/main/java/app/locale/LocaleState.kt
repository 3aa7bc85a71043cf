/*
 * Holds a LocaleStore and two optional locale lists, Compose and platform, both null at first.
 */
package app.locale

import android.os.LocaleList

class LocaleState {
    val store = LocaleStore()

    var localeOverride: androidx.compose.ui.text.intl.LocaleList? = null

    var localeList: LocaleList? = null
}
