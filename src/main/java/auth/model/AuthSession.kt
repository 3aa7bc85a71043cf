/*
 * Holds a session's access token, optional refresh token and user id, and two-factor flags and
 * method sets.
 */
package auth.model

data class AuthSession(
    val accessToken: String,
    val refreshToken: String?,
    val userId: String?,
    val requiresTwoFactor: Boolean,
    val twoFactorEnabled: Boolean,
    val primaryMethods: Set<String>,
    val requiredMethods: Set<String>,
)
