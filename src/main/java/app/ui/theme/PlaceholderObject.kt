/*
 * A singleton with no members; ComponentDefaults.shapeHolder refers to its one instance.
 */
package app.ui.theme

object PlaceholderObject
