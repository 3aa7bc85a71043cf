package payment.ui

/**
 * Navigation events for payment request actions.
 */
sealed interface ActionNavigation {
    /**
     * Carries no payload, so observers cannot tell which action completed.
     */
    data object ActionCompleted : ActionNavigation
}
