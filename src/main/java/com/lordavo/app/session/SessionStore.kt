package com.lordavo.app.session

import android.content.Context
import androidx.core.content.edit

/**
 * The app's one token and session store, kept in the app-private "session_store" preferences.
 *
 * It holds the access and refresh tokens of a signed-in user and, while a sign-in waits for
 * two-factor verification, the pending state of that sign-in: the two-factor session token, the
 * challenge id and the email that was used. Callers know it under several names; each name below
 * reads or writes one of these values.
 */
class SessionStore(context: Context) {

    private val preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    private fun read(key: String): String? = preferences.getString(key, null)?.takeIf { it.isNotBlank() }

    // ── Tokens of the signed-in user ─────────────────────────────────────────

    fun accessToken(): String? = read(KEY_ACCESS_TOKEN)

    fun readAccessToken(): String? = accessToken()

    /** The current session is its access token; null when signed out. */
    fun currentSession(): String? = accessToken()

    /** The stored access token, a JWT that carries the user's claims. */
    fun deviceId(): String? = accessToken()

    /**
     * The token a pending verification is sent with: after [saveChallenge] it is the challenge,
     * after a completed sign-in the access token.
     */
    fun pendingToken(): String? = accessToken()

    fun refreshToken(): String? = read(KEY_REFRESH_TOKEN)

    /**
     * Saves a completed sign-in. A null refresh token removes the stored one; the pending
     * two-factor state ends here.
     */
    fun saveTokens(token: String, refreshToken: String?) {
        preferences.edit {
            putString(KEY_ACCESS_TOKEN, token)
            if (refreshToken.isNullOrBlank()) remove(KEY_REFRESH_TOKEN) else putString(KEY_REFRESH_TOKEN, refreshToken)
            removePending()
        }
    }

    fun save(accessToken: String, refreshToken: String?) = saveTokens(accessToken, refreshToken)

    /** Keeps a verified bearer token as the session; the stored refresh token stays. */
    fun saveSessionToken(token: String) {
        preferences.edit {
            putString(KEY_ACCESS_TOKEN, token)
            removePending()
        }
    }

    fun clearTokens() {
        preferences.edit {
            remove(KEY_ACCESS_TOKEN)
            remove(KEY_REFRESH_TOKEN)
        }
    }

    /** Signs out: drops the tokens and any pending sign-in. The push token stays. */
    fun clear() {
        preferences.edit {
            remove(KEY_ACCESS_TOKEN)
            remove(KEY_REFRESH_TOKEN)
            removePending()
        }
    }

    // ── A sign-in waiting for two-factor verification ────────────────────────

    fun saveTwoFactorSession(
        sessionToken: String?,
        challengeId: String?,
        twoFactorEmail: String?,
        accessToken: String?,
        refreshToken: String?,
    ) {
        preferences.edit {
            putOrRemove(KEY_TWO_FACTOR_SESSION, sessionToken)
            putOrRemove(KEY_CHALLENGE_ID, challengeId)
            putOrRemove(KEY_PENDING_EMAIL, twoFactorEmail)
            putOrRemove(KEY_ACCESS_TOKEN, accessToken)
            putOrRemove(KEY_REFRESH_TOKEN, refreshToken)
        }
    }

    /** Without a two-factor session, the server's token itself is kept as the challenge. */
    fun saveChallenge(challenge: String, refreshToken: String?, twoFactorEmail: String?) {
        preferences.edit {
            putString(KEY_ACCESS_TOKEN, challenge)
            putOrRemove(KEY_REFRESH_TOKEN, refreshToken)
            putOrRemove(KEY_PENDING_EMAIL, twoFactorEmail)
        }
    }

    fun twoFactorSessionToken(): String? = read(KEY_TWO_FACTOR_SESSION)

    fun session(): String? = twoFactorSessionToken()

    fun challengeId(): String? = read(KEY_CHALLENGE_ID)

    fun pendingChallengeId(): String? = challengeId()

    fun pendingEmail(): String? = read(KEY_PENDING_EMAIL)

    fun email(): String? = pendingEmail()

    fun savedEmail(): String? = pendingEmail()

    fun savedLabel(): String? = pendingEmail()

    fun cachedEmail(): String? = pendingEmail()

    /** No sign-in stores a password, so this stays null unless one is written under its key. */
    fun pendingPassword(): String? = read(KEY_PENDING_PASSWORD)

    // ── "Has a session": any of the three tokens ─────────────────────────────

    fun primaryEmail(): String? = accessToken()

    fun secondaryEmail(): String? = refreshToken()

    fun tertiaryEmail(): String? = twoFactorSessionToken()

    // ── Push ─────────────────────────────────────────────────────────────────

    fun savePushToken(token: String) {
        preferences.edit { putString(KEY_PUSH_TOKEN, token) }
    }

    fun pushToken(): String? = read(KEY_PUSH_TOKEN)

    private fun android.content.SharedPreferences.Editor.putOrRemove(key: String, value: String?) {
        if (value.isNullOrBlank()) remove(key) else putString(key, value)
    }

    private fun android.content.SharedPreferences.Editor.removePending() {
        remove(KEY_TWO_FACTOR_SESSION)
        remove(KEY_CHALLENGE_ID)
        remove(KEY_PENDING_EMAIL)
        remove(KEY_PENDING_PASSWORD)
    }

    private companion object {
        const val PREFS_NAME = "session_store"
        const val KEY_ACCESS_TOKEN = "access_token"
        const val KEY_REFRESH_TOKEN = "refresh_token"
        const val KEY_TWO_FACTOR_SESSION = "two_factor_session"
        const val KEY_CHALLENGE_ID = "challenge_id"
        const val KEY_PENDING_EMAIL = "pending_email"
        const val KEY_PENDING_PASSWORD = "pending_password"
        const val KEY_PUSH_TOKEN = "push_token"
    }
}
