package payment.ui

/**
 * Navigation events for the payment flow.
 */
sealed interface PaymentNavigation {

    /**
     * Navigate to confirmation screen.
     */
    data object NavigateToConfirm : PaymentNavigation

    /**
     * Navigate to success screen.
     */
    data object NavigateToSuccess : PaymentNavigation

    /**
     * Navigate to receipt screen.
     */
    data class NavigateToReceipt(val requestId: String) : PaymentNavigation
}
