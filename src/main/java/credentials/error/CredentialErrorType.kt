/*
 * Common base for credential errors; each subclass passes its type string.
 */
package credentials.error

abstract class CredentialErrorType(val type: String)
