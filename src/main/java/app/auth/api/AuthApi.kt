package app.auth.api

/**
 * Both calls return Any, so callers must cast the result themselves.
 */
interface AuthApi {
    suspend fun requestPasswordReset(
        dataA: Int,
        dataB: Int,
        email: String,
        requestFlag: Boolean?,
        displayName: String?,
        avatarUrl: String?
    ): Any

    suspend fun verifyResetCode(
        dataA: Int,
        dataB: Int,
        email: String,
        requestFlag: Boolean?
    ): Any
}
