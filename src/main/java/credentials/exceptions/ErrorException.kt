package credentials.exceptions

import credentials.error.CredentialErrorType

/**
 * A credential request that ended in an error, carrying its error type.
 */
class ErrorException(val type: CredentialErrorType, message: String?) : Exception(message)
