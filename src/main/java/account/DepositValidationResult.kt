/*
 * Outcome of a deposit check plus an optional explanatory message.
 */
package account

data class DepositValidationResult(
    val isValid: Boolean,
    val message: String?
)
