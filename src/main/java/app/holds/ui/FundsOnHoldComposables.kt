/*
 * Holds a reusable composable lambda that draws a TextFieldLayout from a placeholder string and
 * loading flag.
 */
package app.holds.ui

import androidx.compose.runtime.Composable
import app.ui.components.TextFieldLayout

object FundsOnHoldComposables {

    val contentLambda: @Composable (String, Boolean) -> Unit = { placeholder, isLoading ->
        TextFieldLayout(
            textSource = placeholder,
            isLoading = isLoading
        )
    }
}
