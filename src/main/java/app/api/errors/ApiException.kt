/*
 * Exception that carries an optional API error code beside its message and cause.
 */
package app.api.errors

internal class ApiException(
    message: String,
    @JvmField val errorCode: String?,
    cause: RuntimeException?,
) : Exception(message, cause)
