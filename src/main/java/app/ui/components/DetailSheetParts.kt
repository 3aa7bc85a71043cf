package app.ui.components

import android.widget.Toast
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors
import com.lordavo.app.R
import app.ui.theme.AppShapes
import app.ui.theme.TextStyles

/** The parts of a detail sheet (the payment request's), written from their caller PaymentRequestDetailContent. */

/** A sheet's body scrolls when it is taller than the space the sheet has. */
fun Modifier.sheetContent(): Modifier = composed { verticalScroll(rememberScrollState()) }

/** A round avatar with the first letters of up to [maxLetters] words of [name] on [background]. */
@Composable
fun InitialsAvatar(modifier: Modifier, name: String, uppercase: Boolean, maxLetters: Int, background: Color) {
    val letters = name.split(' ').filter(String::isNotBlank).take(maxLetters).joinToString("") { it.take(1) }
    Box(modifier.background(background, CircleShape), contentAlignment = Alignment.Center) {
        Text(if (uppercase) letters.uppercase() else letters, color = AppColors.textPrimary, style = TextStyles.body)
    }
}

/** A tappable bordered row with a label and a chevron. */
@Composable
fun IconLabelPanel(text: String, onClick: () -> Unit, modifier: Modifier = Modifier) {
    Row(
        modifier.fillMaxWidth().border(BorderStroke(1.dp, AppColors.divider), AppShapes.card).clickable(onClick = onClick).padding(16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(text, Modifier.weight(1f), color = AppColors.textPrimary, style = TextStyles.body)
        Text("›", color = AppColors.textSecondary, style = TextStyles.body)
    }
}

/** A read-only field whose value the copy button puts on the clipboard, saying [copiedMessage]. */
@Composable
fun InfoTextField(value: String, hint: String, copiedMessage: String, modifier: Modifier = Modifier) {
    val clipboard = LocalClipboardManager.current
    val context = LocalContext.current
    OutlinedTextField(value, {}, modifier.fillMaxWidth(), readOnly = true, label = { Text(hint) }, trailingIcon = {
        TextButton(onClick = {
            clipboard.setText(AnnotatedString(value))
            Toast.makeText(context, copiedMessage, Toast.LENGTH_SHORT).show()
        }) { Text(stringResource(R.string.copy)) }
    })
}

/** [SplitLabels] in the label-and-value form the detail sheets call. */
@Composable
fun SplitLabels(label: String, value: String, modifier: Modifier = Modifier) = SplitLabels(modifier, label, value)
