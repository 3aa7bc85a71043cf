/*
 * Holds a case-insensitive, unanchored regex that matches credential words such as password or
 * token.
 */
package app.analytics

object SensitiveKeys {
    val sensitivePattern      = Regex("(?i)(password|passwd|token|bearer|authorization|refresh_token|access_token)")
}
