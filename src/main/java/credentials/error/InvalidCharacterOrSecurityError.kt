/*
 * Code 1 selects the security type; any other value selects invalid-character.
 */
package credentials.error

// InvalidCharacter/Security
class InvalidCharacterOrSecurityError(i: Int) : CredentialErrorType(
    when (i) {
        1 -> "androidx.credentials.TYPE_SECURITY_ERROR"
        else -> "androidx.credentials.TYPE_INVALID_CHARACTER_ERROR"
    },
)
