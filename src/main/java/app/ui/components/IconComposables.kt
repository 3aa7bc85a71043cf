/*
 * Holds a composable lambda that draws a 16 dp icon from a raw drawable resource id, with no
 * content description, so the icon is treated as decorative.
 */
package app.ui.components

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

object IconComposables {
    /** 16 dp icon without content description. */
    val iconPreview: @Composable () -> Unit =
        {
            Icon(
                painter = painterResource(2131230923),
                contentDescription = null,
                modifier = Modifier.size(16.dp),
            )
        }
}
