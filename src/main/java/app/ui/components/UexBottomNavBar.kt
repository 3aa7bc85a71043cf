/*
 * Renders a fixed-height bar with a logo and a round notifications button spread evenly across it,
 * sitting below the status bar. Tapping the button is the only interaction, and it calls onClick.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors

object UexBottomNavBar {
    @Composable
    fun Content(modifier: Modifier = Modifier, onClick: () -> Unit) {
        // statusBarsPadding comes before height, so the inset is added on top of the 65 dp; the 15
        // dp vertical padding leaves 35 dp of content height, exactly the button's size.
        Row(
            modifier = modifier
                .fillMaxWidth()
                .statusBarsPadding()
                .height(65.dp)
                .background(AppColors.background)
                .padding(horizontal = 25.dp, vertical = 15.dp),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Tint Unspecified keeps the drawable's own colours; only the height is fixed, so the
            // width follows the drawable's aspect ratio.
            Icon(
                painter = painterResource(R.drawable.icon_positive_2_line), // App logo
                contentDescription = "Logo",
                modifier = Modifier.height(30.dp),
                tint = Color.Unspecified
            )
            // clip comes before background and clickable, so both the fill and the press ripple
            // stay inside the circle.
            Box(
                modifier = Modifier
                    .size(35.dp)
                    .clip(CircleShape)
                    .background(AppColors.iconBackground)
                    .clickable(onClick = onClick),
                contentAlignment = Alignment.Center
            ) {
                // A 20 dp icon centred in the 35 dp circle leaves 7.5 dp on every side.
                Icon(
                    painter = painterResource(R.drawable.icon_notification), // Notifications button
                    contentDescription = "Notifications",
                    modifier = Modifier.size(20.dp),
                    tint = AppColors.iconTint
                )
            }
        }
    }
}
