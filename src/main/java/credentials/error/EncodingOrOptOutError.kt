/*
 * Code 1 gives the opt-out type; anything else gives the encoding type.
 */
package credentials.error

// Encoding/OptOut
class EncodingOrOptOutError(i: Int) : CredentialErrorType(
    when (i) {
        1 -> "androidx.credentials.TYPE_OPT_OUT_ERROR"
        else -> "androidx.credentials.TYPE_ENCODING_ERROR"
    },
)
