/*
 * Pulls an email-like claim out of a JWT-shaped access token by decoding its payload segment,
 * without checking the signature. extractEmail turns the base64url segment into padded standard
 * base64, decodes it as UTF-8, and parses it as a JSON object; any failure along the way returns
 * null. It then tries emailKeys in order, first at the top level, then under "user", then under
 * "profile". The two-factor key lists are not read by this code.
 */
package app.auth.token

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import java.util.Base64

/**
 * Lightweight JWT helpers used to pull basic profile claims without a full JWT parser.
 */
object JwtEmailExtractor {
    val json = Json { ignoreUnknownKeys = true }

    val twoFactorEnabledKeys: List<String> = listOf(
        "two_factor_enabled",
        "twoFactorEnabled",
        "is_two_factor_enabled",
        "isTwoFactorEnabled",
        "is2faEnabled",
        "is2FaEnabled",
        "two_factor_required",
        "twoFactorRequired",
        "is_two_factor_required",
        "isTwoFactorRequired",
        "2fa_enabled",
        "2fa_required",
        "otp_enabled",
        "otp_required",
        "mfa_enabled",
        "mfa_required",
        "requires_mfa",
        "require_mfa",
    )

    val twoFactorConfirmedKeys: List<String> = listOf(
        "two_factor_secret_confirmed_at",
        "twoFactorSecretConfirmedAt",
        "two_factor_confirmed_at",
        "twoFactorConfirmedAt",
    )

    /**
     * Order decides ties: "sub" is used only when no earlier key holds a value containing '@'.
     */
    val emailKeys: List<String> = listOf("email", "user_email", "userEmail", "username", "preferred_username", "sub")

    fun extractEmail(accessToken: String?): String? {
        val token = accessToken?.takeIf { it.isNotBlank() } ?: return null
        val segments = token.split('.')
        // A token with no dot returns null, while "header.payload" with no third segment is still
        // decoded.
        if (segments.size < 2) return null
        val payloadSegment = segments[1]
        val normalized = payloadSegment.replace('-', '+').replace('_', '/')
        // Restores the padding that base64url drops: for a length of 10, 10 % 4 = 2 gives "==",
        // and a length of 8 gives no padding.
        val padding = (4 - (normalized.length % 4)) % 4
        val padded = normalized + "=".repeat(padding)
        val decodedBytes = runCatching { Base64.getDecoder().decode(padded) }.getOrElse { return null }
        val payloadJson = String(decodedBytes, Charsets.UTF_8)
        val root = runCatching {
            json.parseToJsonElement(payloadJson).jsonObject
        }.getOrElse { return null }

        // Objects, arrays, JSON null, and blank or whitespace-only strings all yield null, so they
        // never count as a match.
        fun JsonObject.stringOrNull(field: String): String? =
            (this[field] as? JsonPrimitive)
                ?.contentOrNull
                ?.trim()
                ?.takeIf { it.isNotEmpty() }

        // A value counts as an email only if it contains '@', so a plain username under these keys
        // is skipped.
        emailKeys.firstNotNullOfOrNull { key ->
            root.stringOrNull(key)?.takeIf { it.contains('@') }
        }?.let { return it }

        (root["user"] as? JsonObject)?.let { nested ->
            emailKeys.firstNotNullOfOrNull { key ->
                nested.stringOrNull(key)?.takeIf { it.contains('@') }
            }
        }?.let { return it }

        (root["profile"] as? JsonObject)?.let { nested ->
            emailKeys.firstNotNullOfOrNull { key ->
                nested.stringOrNull(key)?.takeIf { it.contains('@') }
            }
        }?.let { return it }

        return null
    }
}
