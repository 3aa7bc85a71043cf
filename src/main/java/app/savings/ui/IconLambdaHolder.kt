/*
 * Holds two composable lambdas as object properties. One draws a decorative arrow image in a
 * BoxScope, pinned to the top center and shifted upward. The other draws a terms caption with a
 * privacy policy link through SavingsTermsText.
 */
package app.savings.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R
import app.ui.theme.TextStyles
import app.ui.components.SavingsTermsText

object IconLambdaHolder {
    /**
     * The image is 110 dp square and sits 43 dp above the box's top center. contentDescription is
     * null, so accessibility services skip it. ContentScale.Inside only shrinks the drawable to
     * fit and never enlarges it.
     */
    val iconLambda: @Composable (BoxScope.() -> Unit) = {
        Image(
            painter = painterResource(R.drawable.arrow_double_down),
            contentDescription = null,
            modifier = Modifier.size(110.dp).offset(x = 0.dp, y = (-43).dp).align(Alignment.TopCenter),
            contentScale = ContentScale.Inside
        )
    }

    /**
     * The link text goes on its own line under the caption.
     */
    val dialogLambda: @Composable (() -> Unit) = {
        SavingsTermsText.showSavingsTerms(
            text = stringResource(R.string.terms_privacy_policy),
            linkText = stringResource(R.string.privacy_policy_1),
            sameLine = false,
            style = TextStyles.bodyLarge
        )
    }
}
