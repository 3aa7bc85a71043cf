package validation

/** Field checks shared by the sign-in and sign-up forms. */
object PasswordPatterns {
    private val EMAIL = Regex("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$")

    /** The error to show under an email field, or null for a valid address (surrounding spaces are ignored). */
    fun validateEmail(email: String): String? = when {
        email.isBlank() -> "Email is required"
        !EMAIL.matches(email.trim()) -> "Please enter a valid email address"
        else -> null
    }
}
