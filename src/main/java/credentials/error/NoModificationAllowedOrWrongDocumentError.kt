/*
 * Chooses wrong-document for code 1 and no-modification-allowed for all other codes.
 */
package credentials.error

// NoModification/WrongDocument
class NoModificationAllowedOrWrongDocumentError(i: Int) : CredentialErrorType(
    when (i) {
        1 -> "androidx.credentials.TYPE_WRONG_DOCUMENT_ERROR"
        else -> "androidx.credentials.TYPE_NO_MODIFICATION_ALLOWED_ERROR"
    }
)
