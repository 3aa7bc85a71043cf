package app.core.util

/**
 * Reusable helper to detect challenge/OTP errors from backend responses.
 * 
 * This utility analyzes error messages and exceptions to determine if they
 * indicate challenge-related issues (expired, not found) or OTP requirements
 * (TOTP, email code).
 */
internal object OtpErrorDetector {
    
    /**
     * Keywords that indicate an invalid or rejected value.
     */
    private val INVALID_KEYWORDS = listOf(
        "invalid",
        "incorrect", 
        "wrong",
        "expired",
        "mismatch",
        "does not match"
    )
    
    /**
     * OTP-related tokens to check when invalid keywords present.
     */
    private val OTP_KEYWORDS = listOf(
        "code",
        "otp",
        "totp",
        "authenticator",
        "2fa",
        "two-factor",
        "two factor",
        "token",
        "verification"
    )
    
    /**
     * Detects if an error is challenge-specific (expired/not found).
     * 
     * Matched patterns (case-insensitive):
     * - "challenge not found or expired"
     * - "challenge expired"
     * - "challenge not found"
     * - "28292"
     * 
     * @param errorBody The error response body/message from API
     * @param throwable The exception from network call (optional)
     * @return true if error is challenge expired/not found
     */
    fun isChallengeError(
        errorBody: String?,
        throwable: Throwable?
    ): Boolean {
        // Matching runs on the lowercased body plus exception message, so checks are
        // case-insensitive.
        val combined = buildErrorText(errorBody, throwable)
        if (combined.isBlank()) return false
        
        // Plain substring checks: "28292" also matches inside a longer number or other text.
        return combined.contains("challenge not found or expired") ||
            combined.contains("challenge expired") ||
            combined.contains("challenge not found") ||
            combined.contains("28292")
    }
    
    /**
     * Detects if an error indicates OTP is required.
     * 
     * @param errorBody The error response body/message from API
     * @param throwable The exception from network call (optional)
     * @return true if error indicates OTP/2FA requirement
     */
    fun isOtpError(
        errorBody: String?,
        throwable: Throwable?
    ): Boolean {
        val combined = buildErrorText(errorBody, throwable)
        if (combined.isBlank()) return false
        
        // Only consider OTP errors when paired with invalid keywords
        val hasInvalidKeyword = INVALID_KEYWORDS.any { combined.contains(it) }
        // Both groups must appear: "invalid code" matches, "code required" does not. Substring
        // matching means "otp" also hits "totp" and "token" hits "tokens".
        val hasOtpKeyword = OTP_KEYWORDS.any { combined.contains(it) }
        
        return hasInvalidKeyword && hasOtpKeyword
    }
    
    /**
     * Detects if error specifically requires email verification code.
     * 
     * @param errorBody The error response body/message from API
     * @param throwable The exception from network call (optional)
     * @return true if error requires email code
     */
    fun isEmailCodeRequired(
        errorBody: String?,
        throwable: Throwable?
    ): Boolean {
        // Only texts already classed as OTP errors can qualify.
        if (!isOtpError(errorBody, throwable)) return false
        
        val combined = buildErrorText(errorBody, throwable)
        // Email/verification code keywords
        val hasEmailKeyword = combined.contains("email") ||
            combined.contains("verification code")
        // TOTP keywords that indicate authenticator flow
        val hasTotpKeyword = combined.contains("totp") ||
            combined.contains("authenticator")
        
        // Email required if: has email mention OR doesn't have TOTP mention
        return hasEmailKeyword || !hasTotpKeyword
    }
    
    /**
     * Detects if error specifically requires TOTP code.
     * 
     * @param errorBody The error response body/message from API
     * @param throwable The exception from network call (optional)
     * @return true if error requires TOTP code
     */
    fun isTotpRequired(
        errorBody: String?,
        throwable: Throwable?
    ): Boolean {
        if (!isOtpError(errorBody, throwable)) return false
        
        val combined = buildErrorText(errorBody, throwable)
        // "otp" is also found inside "totp", so "invalid email otp" is true both here and in
        // isEmailCodeRequired.
        val hasTotpKeyword = combined.contains("totp") ||
            combined.contains("otp") ||
            combined.contains("authenticator")
        val hasEmailKeyword = combined.contains("email")
        
        // TOTP required if: has totp/otp/authenticator mention OR doesn't have email
        return hasTotpKeyword || !hasEmailKeyword
    }
    
    /**
     * Builds a normalized lowercase string from error sources.
     * 
     * Combines error body and exception message, normalizes case for matching.
     */
    private fun buildErrorText(
        errorBody: String?,
        throwable: Throwable?
    ): String {
        return buildString {
            // A blank body is skipped entirely rather than adding whitespace.
            if (!errorBody.isNullOrBlank()) {
                append(errorBody)
            }
            throwable?.message?.takeIf { it.isNotBlank() }?.let {
                // The space is added only after a body, so words of the two sources never run
                // together and a message alone has no leading space.
                if (isNotEmpty()) append(' ')
                append(it)
            }
        }.lowercase()
    }
}
