/*
 * Supplies one line of primary-colored body text as a composable function over RowScope, so it can
 * be passed wherever row content of that shape is expected.
 */
package app.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.text.style.TextOverflow
import app.ui.theme.AppColors
import app.ui.theme.TextStyles

class TextContentLambda(private val bodyText: String) : Function3<RowScope, Composer, Int, Unit> {
    /**
     * Text longer than one line is cut off with an ellipsis instead of wrapping.
     */
    private val content: @Composable RowScope.() -> Unit = {
        Text(
            text = bodyText,
            color = AppColors.textPrimary,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = TextStyles.titleMedium
        )
    }

    // The composable lambda above compiles to a Function3 over (RowScope, Composer, Int).
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: RowScope, p2: Composer, p3: Int) {
        (content as Function3<RowScope, Composer, Int, Unit>).invoke(p1, p2, p3)
    }
}
