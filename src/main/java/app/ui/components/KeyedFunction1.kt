/*
 * A one-argument callable switched by mode: mode 0 tests whether a TimeZoneItem's id equals key.
 * Any other mode configures NavOptions to pop up to key inclusively, skipped when key is null, and
 * launch single-top.
 */
package app.ui.components

import androidx.navigation.NavOptionsBuilder
import timezone.TimeZoneItem

internal class KeyedFunction1(
    val key: String?,
    val mode: Int,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any = when (mode) {
        0 -> (p1 as TimeZoneItem).id == key
        else -> {
            val state = p1 as NavOptionsBuilder
            if (key != null) {
                state.popUpTo(key) {
                    inclusive = true
                }
            }
            state.launchSingleTop = true
            Unit
        }
    }
}
