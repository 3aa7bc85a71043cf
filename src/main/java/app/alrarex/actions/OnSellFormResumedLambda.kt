/*
 * When the sell form resumes, waits 400 ms and then refreshes the quote.
 */
package app.alrarex.actions

import com.lordavo.app.feature.alrarex.viewmodel.AlraRexViewModel
import kotlinx.coroutines.delay

suspend fun AlraRexViewModel.onSellFormResumed() {
    delay(400)
    refreshQuote()
}
