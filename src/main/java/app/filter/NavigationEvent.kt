package app.filter

/**
 * Navigation and side effect events.
 */
sealed interface NavigationEvent {

    /** Navigate to confirmation screen */
    data object NavigateToConfirm : NavigationEvent

    /** Navigate to two-factor authentication screen */
    data object NavigateToTwoFactor : NavigationEvent

    /** Navigate to completion screen */
    data object NavigateToComplete : NavigationEvent

    /** Open receipt at given file path */
    data class OpenReceipt(val filePath: String) : NavigationEvent

    /** Show toast message */
    data class ShowToast(
        val message: String,
        val type: String
    ) : NavigationEvent
}
