package app.feature.withdrawcash

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.components.UexTextField
import currency.Currency

@Composable
fun MethodLabelContent(method: Currency) {
    // Passes the method's logoUrl as the second UexTextField argument, with 24.dp padding.
    UexTextField(
        Modifier.padding(24.dp),
        method.logoUrl,
    )
}
