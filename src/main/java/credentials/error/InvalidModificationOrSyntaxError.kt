/*
 * Maps code 1 to the syntax type and all other codes to invalid-modification.
 */
package credentials.error

// InvalidModification/Syntax
class InvalidModificationOrSyntaxError(i: Int) : CredentialErrorType(
    when (i) {
        1 -> "androidx.credentials.TYPE_SYNTAX_ERROR"
        else -> "androidx.credentials.TYPE_INVALID_MODIFICATION_ERROR"
    }
)
