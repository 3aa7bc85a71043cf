/*
 * Acts as a three-argument function object that, given a Composer as its second argument, lays out
 * a shadowed row container. It hands that container to p0.T1.a together with the shape,
 * config.containerColor and a composable lambda wrapping SelectableRowContentBlock. The enabled
 * flag picks the container's sizing.
 */
package app.ui.components

import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.unit.Dp

class SelectableRowContent(
    val config: SelectableRowStyle,
    val shape: h0.e_2,
    val enabled: Boolean,
    val size: Dp,
    val selected: Boolean,
    val content: B0.a_2,
    val label: String,
    val highlighted: Boolean,
    val onClick: () -> Unit
) : mf.n_2 {
    /**
     * Only obj1 is read, and it must be a Composer or the cast throws; obj0 and obj2 are ignored
     * and the result is always Unit.
     */
    override fun invoke(obj0: Any?, obj1: Any?, obj2: Any?): Any {
        val composer = obj1 as Composer
        val baseModifier = Modifier
        val colors = config
        // The shadow uses the same shape passed to p0.T1.a, and one colour serves as both ambient
        // and spot.
        val surfaceModifier = baseModifier.shadow(
            elevation = colors.elevation,
            shape = shape,
            ambientColor = colors.shadowColor,
            spotColor = colors.shadowColor
        )
        val containerModifier: Modifier
        // Enabled rows fill the width, clear the status bar inset plus RowDefaults.topPadding,
        // then take the remaining height. Otherwise height stays between minHeight and size.
        if (enabled) {
            val fillModifier = baseModifier.fillMaxWidth(1f)
            val insetModifier = fillModifier.statusBarsPadding()
            val paddedModifier = insetModifier.padding(top = RowDefaults.topPadding)
            containerModifier = paddedModifier.fillMaxHeight()
        } else {
            val fillModifier = baseModifier.fillMaxWidth(1f)
            containerModifier = fillModifier.heightIn(min = colors.minHeight, max = size)
        }
        val surfaceRowModifier = surfaceModifier.then(containerModifier)
        // Every constructor value except shape goes into this block, which B0.b_2.b then wraps
        // with the composer.
        val contentBlock = SelectableRowContentBlock(
            enabled,
            size,
            colors,
            selected,
            content,
            label,
            highlighted,
            onClick
        )
        val composableLambda = B0.b_2.b(1554083487, contentBlock, composer)
        p0.T1.a(
            surfaceRowModifier,
            shape,
            colors.containerColor,
            0L,
            0f,
            0f,
            composableLambda,
            composer,
            12582912,
            120
        )
        return Unit
    }
}
