/*
 * Lists the checkout effects as a closed set: a toast message, opening a checkout URL or closing
 * it, and four navigation targets.
 */
package app.checkout

sealed interface CheckoutAction {
    data class ShowToast(val message: String) : CheckoutAction

    data object CloseCheckout : CheckoutAction

    data class OpenCheckout(val url: String) : CheckoutAction

    data object NavigateConfirm : CheckoutAction

    data object NavigateComplete : CheckoutAction

    data object NavigateBuyTwoFactor : CheckoutAction

    data object NavigateBuyPasskeyMethod : CheckoutAction
}
