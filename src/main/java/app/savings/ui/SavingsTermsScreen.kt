/*
 * Shows the full terms of a savings product in one column: a card with the legal conditions and a
 * back icon, a heading, one text block, and an agree button. The text block joins the caller's
 * term lines with four fixed paragraphs. It requests SystemBarsMode.FullBleed through
 * SystemBarsEffect before laying anything out.
 */
package app.savings.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R
import app.ui.components.ActionButton
import app.ui.components.SystemBarsEffect
import app.ui.components.LabeledCard
import app.ui.components.SystemBarsMode
import app.ui.theme.AppDimens
import app.ui.theme.TextStyles

@Composable
fun showTermsContent(list: List<String>, onBackClick: () -> Unit, onDoneClick: () -> Unit) {

    SystemBarsEffect(SystemBarsMode.FullBleed)

    Column(
        modifier = Modifier
            .padding(horizontal = AppDimens.horizontalPadding),
        verticalArrangement = Arrangement.spacedBy(10.dp, Alignment.Top),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        LabeledCard(
            text = stringResource(R.string.legal_conditions),
            secondaryText = stringResource(R.string.legal_conditions_text),
            onIconClick = onBackClick,
            topPadding = 6.dp,
            bottomPadding = 20.dp
        )

        Text(
            text = stringResource(R.string.additional_terms),
            style = TextStyles.bodyMedium
        )

        // A blank line separates each of the four paragraphs.
        val additionalTerms: String = listOf(
            stringResource(R.string.paragraph_text_5),
            stringResource(R.string.paragraph_text_6),
            stringResource(R.string.paragraph_text_7),
            stringResource(R.string.paragraph_text_8),
        ).joinToString("\n\n")

        // The agreement heading comes first, then each entry of list on its own line. For example,
        // ["A", "B"] gives heading, newline, A, newline, B. An empty list leaves the heading
        // followed by one newline.
        val termsText = stringResource(R.string.savings_agreement) + "\n" + list.joinToString("\n")

        // A blank line separates the caller's terms from the fixed paragraphs.
        Text(
            text = "$termsText\n\n$additionalTerms",
            style = TextStyles.bodyMedium,
            modifier = Modifier.padding(bottom = 10.dp)
        )

        // Besides the card's back icon, this button is the only way forward from the screen, and
        // it calls onDoneClick.
        ActionButton(
            text = stringResource(R.string.agree_and_continue),
            onClick = onDoneClick,
            height = 50.dp
        )

    }
}
