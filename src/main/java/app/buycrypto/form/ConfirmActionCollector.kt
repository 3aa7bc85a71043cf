/*
 * Calls the given action once, synchronously, when invoked.
 */
package app.buycrypto.form

import kotlinx.coroutines.CoroutineScope

internal fun CoroutineScope.ConfirmActionCollector(action: () -> Unit) {
    action()
}
