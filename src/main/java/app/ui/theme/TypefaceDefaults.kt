/*
 * Supplies the app's one font family, with five weights from font resources, and the Typography
 * that ThemeStyles installs. That Typography is built from TextStyles entries placed in
 * differently named Material slots.
 */
package app.ui.theme

import androidx.compose.material3.Typography
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import java.util.Arrays

object TypefaceDefaults {

    // Font resource ids paired with their weights.
    val fontFamilies: FontFamily = FontFamily(
        Arrays.asList(
            Font(2131296257, FontWeight.Light),
            Font(2131296259, FontWeight.Normal),
            Font(2131296258, FontWeight.Medium),
            Font(2131296260, FontWeight.SemiBold),
            Font(2131296256, FontWeight.Bold)
        )
    )

    val textStyleDefault: Typography

    /**
     * fontFamilies must stay declared above this block, because this init reads TextStyles, whose
     * styles read fontFamilies back while this object is still initializing. For example,
     * TextStyles.headlineSmall becomes Material's bodyLarge here.
     */
    init {
        // displayMedium fills both the displayLarge and headlineLarge slots.
        val base = TextStyles.displayMedium

        // Styles not named here keep Material's defaults.
        textStyleDefault = Typography(
            displayLarge = base,
            headlineLarge = base,
            headlineMedium = TextStyles.displaySmall,
            titleLarge = TextStyles.headlineMedium,
            titleMedium = TextStyles.titleLarge,
            bodyLarge = TextStyles.headlineSmall,
            bodyMedium = TextStyles.titleMedium,
            bodySmall = TextStyles.bodyLarge,
            labelSmall = TextStyles.bodySmall,
        )
    }

}
