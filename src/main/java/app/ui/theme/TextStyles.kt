/*
 * Defines the app's text styles, all sharing TypefaceDefaults.fontFamilies, plus short aliases
 * that components read. Styles that set a color pin AppColors.onBackground or AppColors.mutedText;
 * the others leave color unspecified for whatever applies them to resolve. TypefaceDefaults maps
 * several of these styles into Material Typography slots with different names, and ThemeStyles
 * installs that Typography. Editing one style can therefore change both its direct users and
 * Material components.
 */
package app.ui.theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

object TextStyles {


    /**
     * Letter spacing is 5% of font size: 35 × 0.05 = 1.75sp, as in displayMedium (1.4sp) and
     * displaySmall (1.25sp).
     */
    val displayLarge = TextStyle(
        color = AppColors.onBackground,
        fontSize = 35.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = TypefaceDefaults.fontFamilies,
        letterSpacing = 1.75.sp,
        lineHeight = 30.sp,
    )

    val displayMedium = TextStyle(
        fontSize = 28.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = TypefaceDefaults.fontFamilies,
        letterSpacing = 1.4.sp,
        lineHeight = 34.sp,
    )

    val displaySmall = TextStyle(
        fontSize = 25.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = TypefaceDefaults.fontFamilies,
        letterSpacing = 1.25.sp,
        lineHeight = 30.sp,
    )

    /**
     * Letter spacing is 3% of font size: 20 × 0.03 = 0.6sp, matching titleSmall's 14 × 0.03 =
     * 0.42sp.
     */
    val headlineLarge = TextStyle(
        color = AppColors.onBackground,
        fontSize = 20.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = TypefaceDefaults.fontFamilies,
        letterSpacing = 0.6.sp,
        lineHeight = 30.sp,
    )

    val headlineMedium = TextStyle(
        fontSize = 20.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = TypefaceDefaults.fontFamilies,
        letterSpacing = 0.sp,
        lineHeight = 24.sp,
    )

    /**
     * TypefaceDefaults puts this style in Material's bodyLarge slot, and amount aliases it.
     */
    val headlineSmall = TextStyle(
        color = AppColors.onBackground,
        fontSize = 16.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = TypefaceDefaults.fontFamilies,
        letterSpacing = 0.sp,
        lineHeight = 20.sp,
    )

    val titleLarge = TextStyle(
        color = AppColors.onBackground,
        fontSize = 16.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = TypefaceDefaults.fontFamilies,
        letterSpacing = 0.sp,
        lineHeight = 20.sp,
    )

    val titleMedium = TextStyle(
        color = AppColors.onBackground,
        fontSize = 14.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = TypefaceDefaults.fontFamilies,
        letterSpacing = 0.sp,
        lineHeight = 20.sp,
    )

    val titleSmall = TextStyle(
        color = AppColors.onBackground,
        fontSize = 14.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = TypefaceDefaults.fontFamilies,
        letterSpacing = 0.42.sp,
        lineHeight = 20.sp,
    )

    val bodyLarge = TextStyle(
        color = AppColors.onBackground,
        fontSize = 12.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = TypefaceDefaults.fontFamilies,
        letterSpacing = 0.sp,
        lineHeight = 17.sp,
    )

    val bodyMedium = TextStyle(
        fontSize = 12.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = TypefaceDefaults.fontFamilies,
        letterSpacing = 0.sp,
        lineHeight = 17.sp,
    )

    /**
     * The names do not rank the sizes: bodySmall at 14sp is larger than bodyLarge and bodyMedium
     * at 12sp.
     */
    val bodySmall = TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight.Light,
        fontFamily = TypefaceDefaults.fontFamilies,
        letterSpacing = 0.sp,
        lineHeight = 20.sp,
    )

    /**
     * The smallest set size, 9sp, yet it keeps a 17sp line height; stepLabel aliases it.
     */
    val labelLarge = TextStyle(
        fontSize = 9.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = TypefaceDefaults.fontFamilies,
        letterSpacing = 0.sp,
        lineHeight = 17.sp,
    )

    val labelMedium = TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = TypefaceDefaults.fontFamilies,
        letterSpacing = 0.sp,
        lineHeight = 20.sp,
    )

    val labelSmall = TextStyle(
        fontSize = 12.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = TypefaceDefaults.fontFamilies,
        letterSpacing = 0.sp,
        lineHeight = 15.sp,
    )

    val captionLarge = TextStyle(
        color = AppColors.onBackground,
        fontSize = 12.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = TypefaceDefaults.fontFamilies,
        letterSpacing = 0.sp,
        lineHeight = 15.sp,
    )

    /**
     * labelTiny, overline and footnote set no letterSpacing or lineHeight, so those stay
     * unspecified when the styles are merged.
     */
    val labelTiny = TextStyle(
        color = AppColors.onBackground,
        fontSize = 10.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = TypefaceDefaults.fontFamilies,
    )

    val overline = TextStyle(
        fontSize = 10.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = TypefaceDefaults.fontFamilies,
    )

    val footnote = TextStyle(
        fontSize = 10.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = TypefaceDefaults.fontFamilies,
    )

    val subtitle = TextStyle(
        fontSize = 16.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = TypefaceDefaults.fontFamilies,
        letterSpacing = 0.sp,
        lineHeight = 20.sp,
    )

    /** A section's header in a list, such as the products screen's. */
    val sectionHeader = subtitle

    /**
     * The only style that sets textAlign, centring its text, and the only one using
     * AppColors.mutedText; button aliases it.
     */
    val buttonText = TextStyle(
        color = AppColors.mutedText,
        fontSize = 12.sp,
        fontWeight = FontWeight.Light,
        fontFamily = TypefaceDefaults.fontFamilies,
        textAlign = TextAlign.Center,
        lineHeight = 20.sp,
    )

    val tooltipText = TextStyle(
        color = AppColors.onBackground,
        fontSize = 18.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = TypefaceDefaults.fontFamilies,
        lineHeight = 20.sp,
    )

    // Short names the components read; each is one of the styles above.
    val body = bodyLarge
    /**
     * Aliases are references to the same TextStyle instances, so a change to labelSmall also
     * reaches label, pillLabel and badge.
     */
    val caption = captionLarge
    val button = buttonText
    val label = labelSmall
    val title = titleLarge
    val tabLabel = titleSmall
    val pillLabel = labelSmall
    val itemPrimary = titleMedium
    val itemSecondary = bodyLarge
    val input = titleMedium
    val cardAction = captionLarge
    val amount = headlineSmall
    val hint = bodySmall
    val stepLabel = labelLarge
    val badge = labelSmall

    /**
     * These return the same instances as headlineSmall and bodyLarge.
     */
    fun headlineSmallStyle(): TextStyle = headlineSmall

    fun bodyLargeStyle(): TextStyle = bodyLarge
}
