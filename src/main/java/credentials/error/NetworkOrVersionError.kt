/*
 * Code 1 gives the version type; any other code gives the network type.
 */
package credentials.error

// Network/Version
class NetworkOrVersionError(i: Int) : CredentialErrorType(
    when (i) {
        1 -> "androidx.credentials.TYPE_VERSION_ERROR"
        else -> "androidx.credentials.TYPE_NETWORK_ERROR"
    },
)
