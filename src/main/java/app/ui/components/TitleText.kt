/*
 * Shows, as a centred 22 sp title, the country name that the default locale gives for a phone
 * country's region code.
 */
package app.ui.components

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import phone.PhoneCountry
import java.util.Locale

@Composable
fun TitleText(titleSource: PhoneCountry) {
    Text(
        text = Locale("", titleSource.regionCode).displayCountry,
        fontSize = 22.sp,
        textAlign = TextAlign.Center,
        lineHeight = 22.sp,
    )
}
