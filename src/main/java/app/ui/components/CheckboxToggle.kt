/*
 * Draws a clickable row with a checkbox icon and caller content; the icon is picked from two
 * drawable resources by checked. Nothing is stored here, so the caller must feed the reported
 * value back as checked.
 */
@file:JvmName("CheckboxToggle")

package app.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import app.ui.theme.AppDimens

// Row with a checked/unchecked icon followed by [content]; clicking it reports the toggled value via [onCheckedChange].
@Composable
fun CheckboxToggle(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit
) {
    Row(
        modifier = modifier.clickable { onCheckedChange(!checked) },
        verticalAlignment = Alignment.CenterVertically
    ) {
        val icon = if (checked) {
            painterResource(2131230935)
        } else {
            painterResource(2131230936)
        }
        Icon(
            painter = icon,
            contentDescription = null,
            modifier = Modifier.size(AppDimens.checkboxIconSize),
            tint = Color.Unspecified
        )
        Spacer(Modifier.width(AppDimens.checkboxSpacing))
        content()
    }
}
