/*
 * One page of payment requests, with page counters and a next-page flag.
 */
package app.paymentrequest

data class PaymentRequestsPage(
    val items: ArrayList<PaymentRequest>,
    val currentPage: Int,
    val lastPage: Int,
    val perPage: Int,
    val total: Int,
    val hasNextPage: Boolean,
)
