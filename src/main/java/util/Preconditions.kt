/*
 * Throws IllegalArgumentException with the given message, so fail never returns normally.
 */
package util

object Preconditions {
    @JvmStatic
    fun fail(message: String) {
        throw IllegalArgumentException(message)
    }
}
