/*
 * Code 1 maps to the unknown type; other values map to namespace.
 */
package credentials.error

// Namespace/Unknown
class NamespaceOrUnknownError(i: Int) : CredentialErrorType(
    when (i) {
        1 -> "androidx.credentials.TYPE_UNKNOWN_ERROR"
        else -> "androidx.credentials.TYPE_NAMESPACE_ERROR"
    },
)
