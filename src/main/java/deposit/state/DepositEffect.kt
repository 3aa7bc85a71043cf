package deposit.state

import app.ui.components.StatusKind

/**
 * One-shot effects consumed by the Deposit screen.
 *
 * Effects model actions that should happen exactly once and are not expressed by
 * [DepositUiState]: navigation, checkout URL opening, receipt opening, WebView
 * errors and transient toasts.
 */
sealed interface DepositEffect {
    /** Navigate to the confirmation step. */
    data object NavigateToConfirm : DepositEffect

    /** Navigate to the complete step. */
    data object NavigateToComplete : DepositEffect

    /** Open a checkout page at the given URL. */
    data class OpenCheckout(val url: String) : DepositEffect

    /** WebView failure with its message. */
    data class WebViewError(val message: String) : DepositEffect

    /** Open a generated deposit receipt file. */
    data class OpenReceipt(val filePath: String) : DepositEffect

    /** One-shot transient message. */
    data class ShowToast(
        val message: String,
        val type: StatusKind = StatusKind.SUCCESS
    ) : DepositEffect
}
