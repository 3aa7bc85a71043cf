/*
 * Every 250 ms, updates nowMs and checks whether the quote has expired. On expiry it calls action
 * once, waits 2 s and returns. It returns at once when there is no update timestamp.
 */
package app.buycrypto.form

import androidx.compose.runtime.MutableLongState
import app.checkout.CheckoutState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

internal suspend fun CoroutineScope.BuyCryptoCountdownCollector(
    screenState: CheckoutState.Content,
    action: () -> Unit,
    nowMs: MutableLongState
) {
    val updatedAtMs = screenState.quoteUpdatedAtMillis ?: return
    if (!isActive) return
    delay(250)
    while (true) {
        nowMs.longValue = System.currentTimeMillis()

        // For example, updated at 1000 ms with a 30 s TTL gives an expiry at 31000 ms.
        val remainingMs = (updatedAtMs + screenState.quoteTtlSeconds * 1000L) - nowMs.longValue
        if (remainingMs <= 0L) {
            action()
            delay(2000)
            break
        }
        if (!isActive) break
        delay(250)
    }
}
