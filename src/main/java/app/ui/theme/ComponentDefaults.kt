/*
 * Exposes PlaceholderObject as shapeHolder, assigned when this object initializes.
 */
package app.ui.theme

object ComponentDefaults {
    val shapeHolder: PlaceholderObject

    init {
        val spacing = AppDimens.spacing
        shapeHolder = PlaceholderObject
    }
}
