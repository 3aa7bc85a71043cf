package app.ui.theme

import common.FontResources
import font.FontFamilyList
import font.FontWeight
import java.util.Arrays
import material.TextStyleProps

object TypefaceDefaults {

    // Font resource ids paired with their weights.
    val fontFamilies: FontFamilyList = FontFamilyList(
        Arrays.asList(
            FontResources.font(2131296257, FontWeight.Light),
            FontResources.font(2131296259, FontWeight.Normal),
            FontResources.font(2131296258, FontWeight.Medium),
            FontResources.font(2131296260, FontWeight.SemiBold),
            FontResources.font(2131296256, FontWeight.Bold)
        )
    )

    val textStyleDefault: TextStyleProps

    /**
     * fontFamilies must stay declared above this block. TextStyles reads it while this block runs,
     * and any later declaration would still be null then.
     */
    init {
        // displayMedium fills both of the first two slots.
        val base = TextStyles.displayMedium

        // The last argument marks which styles keep their defaults.
        textStyleDefault = TextStyleProps(
            base,
            base,
            TextStyles.displaySmall,
            TextStyles.headlineMedium,
            TextStyles.titleLarge,
            TextStyles.headlineSmall,
            TextStyles.titleMedium,
            TextStyles.bodyLarge,
            TextStyles.bodySmall,
            12582,
        )
    }

}
