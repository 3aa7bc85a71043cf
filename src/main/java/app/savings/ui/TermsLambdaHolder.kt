package app.savings.ui

import androidx.compose.runtime.Composable
import app.ui.components.SavingsTermsText

object TermsLambdaHolder {
    /**
     * The caption and link are fixed English strings, not string resources, so they are not
     * localized. The link opens the terms.
     */
    val termsLambda: @Composable () -> Unit = {
        SavingsTermsText.showSavingsTerms(
            text = "I confirm that I have read and accepted the terms and conditions for placing a savings with interest at Example Finance. ",
            linkText = "Terms & Conditions",
        )
    }
}
