/*
 * A code of 1 gives the not-found type; any other value gives the abort type.
 */
package credentials.error

// Abort/Not Found
class AbortOrNotFoundError(i: Int) : CredentialErrorType(
    when (i) {
        1 -> "androidx.credentials.TYPE_NOT_FOUND_ERROR"
        else -> "androidx.credentials.TYPE_ABORT_ERROR"
    }
)
