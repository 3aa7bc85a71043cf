/*
 * Shrinks text one step at a time until it fits its width, and scales a text style's spacing along
 * with its font size. AutoSizeText measures candidate styles with a text measurer instead of
 * drawing them. The search runs inside a remember block keyed on every input, so it reruns only
 * when the text, width, style or size limits change. Each candidate style comes from
 * scaleTextStyle, and the chosen style and overflow mode go to a single Text.
 */
package app.ui.components

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/**
 * Text whose font size is lowered by [fontSizeStep], not below [minFontSize],
 * until it fits the available width within [maxLines].
 */
@Composable
@JvmName("AutoSizeText")
fun AutoSizeText(
    text: String,
    modifier: Modifier = Modifier,
    style: TextStyle,
    maxLines: Int = 1,
    minFontSize: TextUnit,
    fontSizeStep: TextUnit = 1.sp,
) {
    BoxWithConstraints(modifier = modifier.fillMaxWidth()) {
        val textMeasurer = rememberTextMeasurer()
        // Width in whole pixels, used as the limit for each measurement.
        val maxWidthPx = with(LocalDensity.current) { maxWidth.roundToPx() }
        val autoSizeResult =
            remember(
                text,
                maxWidthPx,
                style,
                minFontSize,
                maxLines,
                fontSizeStep,
            ) {
                // Empty text or a zero width skips measuring and keeps the style as given.
                if (text.isNotEmpty() && maxWidthPx > 0) {
                    val baseFontSize = style.fontSize
                    var fontSize = baseFontSize
                    run {
                        // Example: with a 20 sp base, a 14 sp minimum and a 4 sp step, it tries
                        // 20, 16, then 14, because the last step is clamped to the minimum. If the
                        // base is already below the minimum, the loop never runs and the fallback
                        // uses the minimum size.
                        while (fontSize >= minFontSize) {
                            val candidate = scaleTextStyle(style, fontSize, baseFontSize)
                            val layout =
                                textMeasurer.measure(
                                    text = text,
                                    style = candidate,
                                    overflow = TextOverflow.Clip,
                                    softWrap = false,
                                    maxLines = maxLines,
                                    constraints = Constraints(maxWidth = maxWidthPx),
                                )
                            // With soft wrap off, any line wider than the limit sets
                            // didOverflowWidth.
                            if (layout.didOverflowWidth || layout.lineCount > maxLines) {
                                // Stops once the minimum has been tried; otherwise clamping would
                                // retry it forever.
                                if (fontSize.value <= minFontSize.value) break
                                fontSize =
                                    (fontSize.value - fontSizeStep.value).coerceAtLeast(minFontSize.value).sp
                            } else {
                                return@run AutoSizeResult(candidate, TextOverflow.Clip)
                            }
                        }
                        // Nothing fit, so the minimum size is used and an ellipsis marks the cut
                        // text.
                        AutoSizeResult(scaleTextStyle(style, minFontSize, baseFontSize), TextOverflow.Ellipsis)
                    }
                } else {
                    AutoSizeResult(style, TextOverflow.Clip)
                }
            }

        Text(
            text = text,
            modifier = Modifier.fillMaxWidth(),
            style = autoSizeResult.style,
            maxLines = maxLines,
            softWrap = false,
            overflow = autoSizeResult.overflow,
        )
    }
}

/**
 * Returns [style] with [fontSize] and with letter spacing and line height scaled by the same
 * factor relative to [baseFontSize].
 */
fun scaleTextStyle(
    style: TextStyle,
    fontSize: TextUnit,
    baseFontSize: TextUnit,
): TextStyle {
    // Example: going from a 20 sp base to 16 sp gives a factor of 0.8, so a 24 sp line height
    // becomes 19.2 sp. A non-positive base leaves spacing unscaled.
    val factor =
        if (baseFontSize.value > 0f) {
            fontSize.value / baseFontSize.value
        } else {
            1f
        }
    // Only sp values are scaled; em values already follow the font size, and other units stay as
    // given.
    val lineHeight = if (style.lineHeight.isSp) style.lineHeight * factor else style.lineHeight
    return style.copy(
        fontSize = fontSize,
        letterSpacing = if (style.letterSpacing.isSp) style.letterSpacing * factor else style.letterSpacing,
        lineHeight = lineHeight,
    )
}
