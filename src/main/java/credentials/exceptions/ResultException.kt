package credentials.exceptions

import credentials.error.CredentialErrorType

/**
 * A failed credential result, carrying its error type.
 */
class ResultException(val type: CredentialErrorType, message: String?) : Exception(message)
