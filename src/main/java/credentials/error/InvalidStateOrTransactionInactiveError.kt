/*
 * With code 1 the type is transaction-inactive; any other code gives the invalid-state type.
 */
package credentials.error

// InvalidState/TransactionInactive
class InvalidStateOrTransactionInactiveError(i: Int) : CredentialErrorType(
    when (i) {
        1 -> "androidx.credentials.TYPE_TRANSACTION_INACTIVE_ERROR"
        else -> "androidx.credentials.TYPE_INVALID_STATE_ERROR"
    }
)
