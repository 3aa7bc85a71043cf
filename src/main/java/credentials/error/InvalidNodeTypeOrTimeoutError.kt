/*
 * Code 1 gives the timeout type; every other value gives invalid-node-type.
 */
package credentials.error

// InvalidNodeType/Timeout
class InvalidNodeTypeOrTimeoutError(i: Int) : CredentialErrorType(
    when (i) {
        1 -> "androidx.credentials.TYPE_TIMEOUT_ERROR"
        else -> "androidx.credentials.TYPE_INVALID_NODE_TYPE_ERROR"
    }
)
