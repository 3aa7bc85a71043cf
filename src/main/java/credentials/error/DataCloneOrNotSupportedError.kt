/*
 * With code 1 the type is not-supported; all other codes give data-clone.
 */
package credentials.error

// DataClone/Not Supported
class DataCloneOrNotSupportedError(i: Int) : CredentialErrorType(
    when (i) {
        1 -> "androidx.credentials.TYPE_NOT_SUPPORTED_ERROR"
        else -> "androidx.credentials.TYPE_DATA_CLONE_ERROR"
    }
)
