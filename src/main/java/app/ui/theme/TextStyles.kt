package app.ui.theme

import font.FontWeight
import text.TextStyle
import units.ViewModelSupport

/**
 * Styles are built in declaration order on first access. Each reads TypefaceDefaults.fontFamilies,
 * which is already set when TypefaceDefaults' init block reaches here.
 */
object TextStyles {


    /**
     * Letter spacing is 5% of the font size: 1.75 = 35 × 0.05. The same ratio holds for
     * displayMedium (1.4 of 28) and displaySmall (1.25 of 25).
     */
    val displayLarge = TextStyle(
        color = AppColors.onBackground,
        fontSize = ViewModelSupport.sp(35),
        fontWeight = FontWeight.Bold,
        fontFamily = TypefaceDefaults.fontFamilies,
        letterSpacing = ViewModelSupport.spFromDouble(1.75),
        lineHeight = ViewModelSupport.sp(30),
    )

    /**
     * No color is set here, unlike displayLarge.
     */
    val displayMedium = TextStyle(
        fontSize = ViewModelSupport.sp(28),
        fontWeight = FontWeight.Bold,
        fontFamily = TypefaceDefaults.fontFamilies,
        letterSpacing = ViewModelSupport.spFromDouble(1.4),
        lineHeight = ViewModelSupport.sp(34),
    )

    val displaySmall = TextStyle(
        fontSize = ViewModelSupport.sp(25),
        fontWeight = FontWeight.Bold,
        fontFamily = TypefaceDefaults.fontFamilies,
        letterSpacing = ViewModelSupport.spFromDouble(1.25),
        lineHeight = ViewModelSupport.sp(30),
    )

    /**
     * Letter spacing is 3% of the size: 0.6 = 20 × 0.03. titleSmall uses the same ratio, 0.42 = 14
     * × 0.03.
     */
    val headlineLarge = TextStyle(
        color = AppColors.onBackground,
        fontSize = ViewModelSupport.sp(20),
        fontWeight = FontWeight.Bold,
        fontFamily = TypefaceDefaults.fontFamilies,
        letterSpacing = ViewModelSupport.spFromDouble(0.6),
        lineHeight = ViewModelSupport.sp(30),
    )

    val headlineMedium = TextStyle(
        fontSize = ViewModelSupport.sp(20),
        fontWeight = FontWeight.Bold,
        fontFamily = TypefaceDefaults.fontFamilies,
        letterSpacing = ViewModelSupport.sp(0),
        lineHeight = ViewModelSupport.sp(24),
    )

    val headlineSmall = TextStyle(
        color = AppColors.onBackground,
        fontSize = ViewModelSupport.sp(16),
        fontWeight = FontWeight.Normal,
        fontFamily = TypefaceDefaults.fontFamilies,
        letterSpacing = ViewModelSupport.sp(0),
        lineHeight = ViewModelSupport.sp(20),
    )

    val titleLarge = TextStyle(
        color = AppColors.onBackground,
        fontSize = ViewModelSupport.sp(16),
        fontWeight = FontWeight.Bold,
        fontFamily = TypefaceDefaults.fontFamilies,
        letterSpacing = ViewModelSupport.sp(0),
        lineHeight = ViewModelSupport.sp(20),
    )

    val titleMedium = TextStyle(
        color = AppColors.onBackground,
        fontSize = ViewModelSupport.sp(14),
        fontWeight = FontWeight.Normal,
        fontFamily = TypefaceDefaults.fontFamilies,
        letterSpacing = ViewModelSupport.sp(0),
        lineHeight = ViewModelSupport.sp(20),
    )

    val titleSmall = TextStyle(
        color = AppColors.onBackground,
        fontSize = ViewModelSupport.sp(14),
        fontWeight = FontWeight.Bold,
        fontFamily = TypefaceDefaults.fontFamilies,
        letterSpacing = ViewModelSupport.spFromDouble(0.42),
        lineHeight = ViewModelSupport.sp(20),
    )

    val bodyLarge = TextStyle(
        color = AppColors.onBackground,
        fontSize = ViewModelSupport.sp(12),
        fontWeight = FontWeight.Normal,
        fontFamily = TypefaceDefaults.fontFamilies,
        letterSpacing = ViewModelSupport.sp(0),
        lineHeight = ViewModelSupport.sp(17),
    )

    val bodyMedium = TextStyle(
        fontSize = ViewModelSupport.sp(12),
        fontWeight = FontWeight.Medium,
        fontFamily = TypefaceDefaults.fontFamilies,
        letterSpacing = ViewModelSupport.sp(0),
        lineHeight = ViewModelSupport.sp(17),
    )

    /**
     * At 14 sp this is larger than bodyLarge's 12 sp. Sizes in this object do not follow the Large
     * and Small order of the names.
     */
    val bodySmall = TextStyle(
        fontSize = ViewModelSupport.sp(14),
        fontWeight = FontWeight.Light,
        fontFamily = TypefaceDefaults.fontFamilies,
        letterSpacing = ViewModelSupport.sp(0),
        lineHeight = ViewModelSupport.sp(20),
    )

    /**
     * At 9 sp this is the smallest label, below labelMedium (14 sp) and labelSmall (12 sp).
     */
    val labelLarge = TextStyle(
        fontSize = ViewModelSupport.sp(9),
        fontWeight = FontWeight.Medium,
        fontFamily = TypefaceDefaults.fontFamilies,
        letterSpacing = ViewModelSupport.sp(0),
        lineHeight = ViewModelSupport.sp(17),
    )

    val labelMedium = TextStyle(
        fontSize = ViewModelSupport.sp(14),
        fontWeight = FontWeight.Normal,
        fontFamily = TypefaceDefaults.fontFamilies,
        letterSpacing = ViewModelSupport.sp(0),
        lineHeight = ViewModelSupport.sp(20),
    )

    val labelSmall = TextStyle(
        fontSize = ViewModelSupport.sp(12),
        fontWeight = FontWeight.Normal,
        fontFamily = TypefaceDefaults.fontFamilies,
        letterSpacing = ViewModelSupport.sp(0),
        lineHeight = ViewModelSupport.sp(15),
    )

    val captionLarge = TextStyle(
        color = AppColors.onBackground,
        fontSize = ViewModelSupport.sp(12),
        fontWeight = FontWeight.Bold,
        fontFamily = TypefaceDefaults.fontFamilies,
        letterSpacing = ViewModelSupport.sp(0),
        lineHeight = ViewModelSupport.sp(15),
    )

    /**
     * labelTiny, overline and footnote set no letter spacing or line height.
     */
    val labelTiny = TextStyle(
        color = AppColors.onBackground,
        fontSize = ViewModelSupport.sp(10),
        fontWeight = FontWeight.Bold,
        fontFamily = TypefaceDefaults.fontFamilies,
    )

    val overline = TextStyle(
        fontSize = ViewModelSupport.sp(10),
        fontWeight = FontWeight.Normal,
        fontFamily = TypefaceDefaults.fontFamilies,
    )

    val footnote = TextStyle(
        fontSize = ViewModelSupport.sp(10),
        fontWeight = FontWeight.Medium,
        fontFamily = TypefaceDefaults.fontFamilies,
    )

    val subtitle = TextStyle(
        fontSize = ViewModelSupport.sp(16),
        fontWeight = FontWeight.Bold,
        fontFamily = TypefaceDefaults.fontFamilies,
        letterSpacing = ViewModelSupport.sp(0),
        lineHeight = ViewModelSupport.sp(20),
    )

    /**
     * textAlign is passed as a raw int code rather than a named value.
     */
    val buttonText = TextStyle(
        color = AppColors.mutedText,
        fontSize = ViewModelSupport.sp(12),
        fontWeight = FontWeight.Light,
        fontFamily = TypefaceDefaults.fontFamilies,
        textAlign = 3,
        lineHeight = ViewModelSupport.sp(20),
    )

    val tooltipText = TextStyle(
        color = AppColors.onBackground,
        fontSize = ViewModelSupport.sp(18),
        fontWeight = FontWeight.Bold,
        fontFamily = TypefaceDefaults.fontFamilies,
        lineHeight = ViewModelSupport.sp(20),
    )

    /**
     * Both accessors return the shared instance; no copy is made.
     */
    fun headlineSmallStyle(): TextStyle = headlineSmall

    fun bodyLargeStyle(): TextStyle = bodyLarge
}
