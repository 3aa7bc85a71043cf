package api

import app.paymentrequest.RequestDirection
import app.paymentrequest.viewmodel.AcceptPaymentRequestCoroutine
import app.paymentrequest.viewmodel.PaymentReceiptLoader
import app.paymentrequest.viewmodel.PaymentRequestDetailCancelAction
import paging.LoadPageCall

/**
 * Every call takes its continuation or request object last and returns Any?, so callers must cast
 * the result to the type they expect.
 */
interface RemoteApi {
    companion object {
    }

    fun loadPage(direction: RequestDirection, page: Int, pageSize: Int, cursor: String?, continuation: LoadPageCall): Any?

    fun fetchItems(orderId: String, continuation: PaymentReceiptLoader): Any?

    fun fetchDetails(orderId: String, continuation: PaymentRequestDetailCancelAction): Any?

    fun sendMessage(orderId: String, request: AcceptPaymentRequestCoroutine): Any?

    fun submitForm(method: String, url: String, statusCode: Int, title: String, price: Int, outcome: String, request: SubmitFormCall): Any?
}
