package app.ui.theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

/**
 * Text styles of the ticket, news, payment-method and avatar screens, in the app's font family.
 * Callers that pass their own colour override the one set here. A capitalised alias's JVM getter
 * is named getCap…, so that it does not clash with the lower-case one's.
 */
object AppTypography {
    val Headline = TextStyle(
        color = AppColors.textPrimary,
        fontSize = 20.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = TypefaceDefaults.fontFamilies,
        lineHeight = 26.sp,
    )
    val title = TextStyle(
        color = AppColors.textPrimary,
        fontSize = 16.sp,
        fontWeight = FontWeight.SemiBold,
        fontFamily = TypefaceDefaults.fontFamilies,
        lineHeight = 22.sp,
    )
    val subtitle = TextStyle(
        color = AppColors.textPrimary,
        fontSize = 14.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = TypefaceDefaults.fontFamilies,
        lineHeight = 20.sp,
    )
    val body = TextStyle(
        color = AppColors.textPrimary,
        fontSize = 14.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = TypefaceDefaults.fontFamilies,
        lineHeight = 20.sp,
    )
    val FieldValue = body
    val label = TextStyle(
        color = AppColors.textPrimary,
        fontSize = 12.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = TypefaceDefaults.fontFamilies,
        lineHeight = 16.sp,
    )
    val CardLabel = label.copy(color = AppColors.textSecondary)
    val caption = TextStyle(
        color = AppColors.textSecondary,
        fontSize = 12.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = TypefaceDefaults.fontFamilies,
        lineHeight = 16.sp,
    )
    val smallHint = caption.copy(fontSize = 11.sp, color = AppColors.textTertiary)
    val CenterSmall = caption.copy(textAlign = TextAlign.Center)
    val button = TextStyle(
        color = AppColors.onAccent,
        fontSize = 14.sp,
        fontWeight = FontWeight.SemiBold,
        fontFamily = TypefaceDefaults.fontFamilies,
        lineHeight = 20.sp,
        textAlign = TextAlign.Center,
    )
    @get:JvmName("getCapButton")
    val Button = button
    val supportButton = button.copy(color = AppColors.accent)
}
