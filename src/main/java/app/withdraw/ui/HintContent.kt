/*
 * Renders the stored hint as a full-width labeled value, with the label taken from a string
 * resource and a transparent background. It is called like a composable function through invoke.
 */
package app.withdraw.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import app.ui.components.LabeledValue

class HintContent(private val hint: String) {

    @Composable
    operator fun invoke() {

        LabeledValue(
            modifier = Modifier.fillMaxWidth(),
            label = stringResource(2131953471),
            value = hint,
            backgroundColor = Color.Transparent
        )
    }
}
