/*
 * Renders a clickable labelled field above a one-dp divider inside a lazy list item; the field
 * looks loading while the value is null, and a tap hands the value and loading states to
 * ConfigHolder2.
 */
package app.holds.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.selriro.nav.ConfigHolder2
import app.ui.components.TextFieldLayout
import app.ui.theme.AppColors

@Composable
private fun LazyItemScope.FundsOnHoldActionButton(
    label: String,
    value: MutableState<Int?>,
    isLoading: MutableState<Boolean>
) {
    TextFieldLayout(
        textSource = label,
        isLoading = value.value == null,
        modifier = Modifier
            .clickable {
                ConfigHolder2(value, isLoading)
            }
    )
    HorizontalDivider(thickness = 1.dp, color = AppColors.k)
}
