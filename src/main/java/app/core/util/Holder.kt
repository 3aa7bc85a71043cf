/*
 * Declares an empty internal singleton object with no members or behavior.
 */
package app.core.util

internal object Holder
