package components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.components.TextValue
import com.lordavo.app.R

/*
 * The shared pieces the payment request screens (app/payment/ui) call, written from those callers:
 * a header with a back action, a summary card of titled rows with a total, and the main button.
 */

/** The whole screen, scrolling when its content is taller. */
fun Modifier.screenContainer(): Modifier = composed { fillMaxSize().verticalScroll(rememberScrollState()) }

/** A title with the back action before it. */
@Composable
fun ScreenHeader(title: String, onBackClick: () -> Unit) {
    Row(Modifier.fillMaxWidth().padding(vertical = 8.dp)) {
        TextButton(onClick = onBackClick) { Text(stringResource(R.string.payment_request_list_back)) }
        Text(title, Modifier.padding(top = 12.dp), fontWeight = FontWeight.Bold)
    }
}

/** One row of a summary card: a title (string resource) and its value. */
data class SummaryRow(val titleRes: Int, val value: TextValue, val isHighlighted: Boolean = false)

/** The rows, then a divider and the total line. */
@Composable
fun SummaryCard(
    rows: List<SummaryRow>,
    modifier: Modifier = Modifier,
    header: String? = null,
    totalTitle: String,
    totalText: String,
    compact: Boolean = false,
) {
    Column(modifier.padding(vertical = if (compact) 4.dp else 12.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        header?.let { Text(it, fontWeight = FontWeight.Bold) }
        rows.forEach { row ->
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                Text(stringResource(row.titleRes))
                Text(row.value.value, fontWeight = if (row.isHighlighted) FontWeight.Bold else FontWeight.Normal)
            }
        }
        HorizontalDivider()
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
            Text(totalTitle, fontWeight = FontWeight.Bold)
            Text(totalText, fontWeight = FontWeight.Bold)
        }
    }
}

/** The main action; a spinner replaces its label while loading. */
@Composable
fun PrimaryButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    isLoading: Boolean = false,
    isSecondary: Boolean = false,
    height: Dp = 50.dp,
) {
    Button(onClick = onClick, modifier = modifier.fillMaxWidth().height(height), enabled = enabled) {
        if (isLoading) CircularProgressIndicator(Modifier.height(20.dp)) else Text(text)
    }
}
