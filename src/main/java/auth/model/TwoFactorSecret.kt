/*
 * Groups three optional two-factor setup values, any of which may be null.
 */
package auth.model

data class TwoFactorSecret(
    val secret: String?,
    val qrCode: String?,
    val otpauthUrl: String?,
)
