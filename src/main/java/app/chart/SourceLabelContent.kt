/*
 * Draws a 24 dp currency icon for a value, chosen by the text that labelProvider returns for it.
 */
package app.chart

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.components.CurrencyIcon

@Composable
fun SourceLabelContent(value: Any?, labelProvider: (Any?) -> String) {
    val label = labelProvider(value)
    CurrencyIcon(Modifier.size(24.dp), label)
}
