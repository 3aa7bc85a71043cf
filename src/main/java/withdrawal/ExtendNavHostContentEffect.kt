package withdrawal

import androidx.navigation.NavBackStackEntry
import kotlinx.coroutines.CoroutineScope

/** Lets the nav host content extend under the system navigation bars while this entry is shown. */
fun extendNavHostContentEffect(navBackStackEntry: NavBackStackEntry): suspend CoroutineScope.() -> Unit = {
    navBackStackEntry.savedStateHandle["uex.nav.extendNavHostContentUnderSystemNavigationBars"] = true
}
