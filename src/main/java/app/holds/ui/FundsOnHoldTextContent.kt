/*
 * Renders a clickable labelled text field above a one-dp divider in a lazy list item; it looks
 * loading while the text value is null, and a tap calls onTextClick on that value with the loading
 * state.
 */
package app.holds.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.components.TextFieldLayout
import app.ui.theme.AppColors

@Composable
fun LazyItemScope.FundsOnHoldTextContent(
    label: String,
    value: MutableState<String?>,
    isLoading: MutableState<Boolean>
) {
    TextFieldLayout(
        textSource = label,
        isLoading = value.value == null,
        modifier = Modifier
            .clickable {
                value.onTextClick(isLoading)
            }
    )
    HorizontalDivider(thickness = 1.dp, color = AppColors.k)
}
