/*
 * Receipt screen state, which starts loading with no PDF file and no failure.
 */
package app.paymentrequest.viewmodel

import app.toast.UiState
import java.io.File

data class PaymentRequestReceiptUiState(
    val isLoading: Boolean = true,
    val pdfFile: File? = null,
    val loadFailed: Boolean = false
) : UiState
