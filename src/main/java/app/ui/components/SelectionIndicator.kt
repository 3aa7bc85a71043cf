/*
 * Picks a filled check drawable or a plain circle from one flag and shows it as an image, pairing
 * each with a matching content description for accessibility.
 */
package app.ui.components

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import app.R

// 显示选中或未选中图标
@Composable
fun showSelectionIcon(enabled: Boolean, modifier: Modifier) {
    Image(
        painter = painterResource(
            id = if (enabled) R.drawable.check_circle_f else R.drawable.circle
        ),
        contentDescription = if (enabled) "Selected" else "Not selected",
        modifier = modifier
    )
}
