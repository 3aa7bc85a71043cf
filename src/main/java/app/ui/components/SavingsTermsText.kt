/*
 * Shows a text followed by a clickable link span, either on the same line or after a newline,
 * colored with AppColors.link. Taps on the span go to a TermsLinkOpener built from the string
 * builder and the current context.
 */
package app.ui.components

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withLink
import app.ui.theme.AppColors
import app.ui.theme.TextStyles

object SavingsTermsText {

    @Composable
    fun showSavingsTerms(
        modifier: Modifier = Modifier,
        text: String,
        linkText: String,
        sameLine: Boolean = true,
        style: TextStyle = TextStyles.bodyLarge
    ) {
        // The context is read outside the builder because the link listener created inside it
        // needs the context.
        val context = LocalContext.current
        val annotatedString = buildAnnotatedString {
            append(text)
            // When sameLine is false, the newline puts the link at the start of its own line.
            if (!sameLine) {
                append('\n')
            }
            val linkStyles = TextLinkStyles(SpanStyle(color = AppColors.link))
            val builder = this
            // remember is keyed on both the builder and the context, so a change in either one
            // creates a new listener.
            val linkListener = remember(builder, context) { TermsLinkOpener(builder, context) }
            // The link style and the "savings_terms" tag apply only to the linkText appended
            // inside this block.
            withLink(LinkAnnotation.Clickable("savings_terms", linkStyles, linkListener)) {
                append(linkText)
            }
        }
        Text(annotatedString, modifier, style = style)
    }
}
