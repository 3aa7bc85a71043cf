/*
 * Forwards to ensureFreshQuoteIdForSell with null, for callers that pass no argument.
 */
package app.alrarex.actions

import com.lordavo.app.feature.alrarex.viewmodel.AlraRexViewModel

suspend fun AlraRexViewModel.ensureFreshQuoteIdForSell() {
    ensureFreshQuoteIdForSell(null)
}
