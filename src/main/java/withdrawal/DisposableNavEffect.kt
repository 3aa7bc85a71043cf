/*
 * On dispose, clears the entry's flag that extendNavHostContentEffect sets, so content stops
 * extending under navigation bars.
 */
package withdrawal

import androidx.compose.runtime.DisposableEffectResult
import androidx.navigation.NavBackStackEntry

class DisposableNavEffect(val navBackStackEntry: NavBackStackEntry) : DisposableEffectResult {

    override fun dispose() {
        navBackStackEntry.savedStateHandle["uex.nav.extendNavHostContentUnderSystemNavigationBars"] = false
    }
}
