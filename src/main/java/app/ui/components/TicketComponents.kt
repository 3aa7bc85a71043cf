package app.ui.components

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors
import app.ui.theme.AppTypography

// Components the support-ticket screens name, written from their callers.

/** A title bar with a back arrow, raised by [elevation]. */
@Composable
fun TopBar(title: String, modifier: Modifier = Modifier, onBack: () -> Unit, elevation: Dp = 0.dp) {
    Row(
        modifier.fillMaxWidth().shadow(elevation).background(AppColors.background).padding(vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back", tint = AppColors.textPrimary) }
        Text(title, color = AppColors.textPrimary, style = AppTypography.Headline)
    }
}

/** The header of a screen: back arrow and title. */
@Composable
fun ScreenHeader(title: String, onBack: () -> Unit, padding: Dp = 0.dp) =
    TopBar(title, Modifier.padding(vertical = padding), onBack)

/** A spinner of the given size. */
@Composable
fun LoadingIndicator(size: Dp, strokeWidth: Dp, color: Color = AppColors.accent) =
    CircularProgressIndicator(Modifier.size(size), color = color, strokeWidth = strokeWidth)

/** An attached file's name with its action (download). */
@Composable
fun AttachmentItem(fileName: String, actionLabel: String, onClick: () -> Unit) {
    Row(
        Modifier.fillMaxWidth().border(1.dp, AppColors.border, RoundedCornerShape(5.dp)).clickable(onClick = onClick).padding(10.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        Text(fileName, color = AppColors.textPrimary, style = AppTypography.body)
        Text(actionLabel, color = AppColors.accent, style = AppTypography.label)
    }
}

/** Where an attachment comes from; the create form's sheet under the chat's names. */
@Composable
fun AttachmentSourceDialog(visible: Boolean, onDismiss: () -> Unit, onPickDocument: () -> Unit, onPickImage: () -> Unit, onTakePhoto: () -> Unit) =
    AttachmentSourceSheet(visible, onDismiss, onPickDocument, onPickImage, onTakePhoto)

/** A status name on a pill of the status's colour. */
@Composable
fun StatusBadge(modifier: Modifier, text: String, color: Color) {
    Box(modifier.background(color.copy(alpha = 0.2f), RoundedCornerShape(50)).padding(vertical = 4.dp), contentAlignment = Alignment.Center) {
        Text(text, color = color, style = AppTypography.caption)
    }
}

/** A field showing the chosen value that opens a choice when tapped. */
@Composable
fun StatusDropdown(text: String, onClick: () -> Unit, style: TextStyle, modifier: Modifier = Modifier) {
    Row(
        modifier.border(1.dp, AppColors.border, RoundedCornerShape(8.dp)).clickable(onClick = onClick).padding(horizontal = 10.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        Text(text, Modifier.weight(1f), color = AppColors.textPrimary, style = style, maxLines = 1)
        Icon(Icons.Filled.KeyboardArrowDown, contentDescription = null, tint = AppColors.textPrimary)
    }
}

/** A link-like row that runs [onClick]; [icon] leads it when given. */
@Composable
fun IconLabel(icon: Painter?, label: String, onClick: () -> Unit) {
    Row(Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = 10.dp), verticalAlignment = Alignment.CenterVertically) {
        if (icon != null) Icon(icon, contentDescription = null, tint = AppColors.accent)
        Text(label, color = AppColors.accent, style = AppTypography.label)
    }
}

/** Scrolls vertically with [state]. */
fun Modifier.verticalScrollWithIndicator(state: ScrollState): Modifier = verticalScroll(state)
