package app.ui.components

import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import app.R
import app.ui.theme.AppColors

/** A tappable details icon, such as the receipt link under a completed exchange. */
@Composable
fun view_ic_details(contentDescription: String, onClick: () -> Unit) {
    IconButton(onClick = onClick) {
        Icon(painter = painterResource(R.drawable.ic_info_circle_fill), contentDescription = contentDescription, tint = AppColors.accent)
    }
}
