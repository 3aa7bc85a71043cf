/*
 * Code 1 yields the operation type; any other value yields the data type.
 */
package credentials.error

// Data/Operation
class DataOrOperationError(i: Int) : CredentialErrorType(
    when (i) {
        1 -> "androidx.credentials.TYPE_OPERATION_ERROR"
        else -> "androidx.credentials.TYPE_DATA_ERROR"
    },
)
