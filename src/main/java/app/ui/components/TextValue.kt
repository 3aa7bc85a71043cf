/*
 * Wraps one string, and its toString prints it as Text(value=...).
 */
package app.ui.components

data class TextValue(val value: String) {
    override fun toString(): String = "Text(value=$value)"
}
