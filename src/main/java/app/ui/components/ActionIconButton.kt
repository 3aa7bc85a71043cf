/*
 * Draws a fixed drawable as a small clickable icon that behaves as a button, offset from its start
 * and top edges by the given padding. One string resource serves as both the content description
 * and the click label, and one remembered interaction source drives the bounded ripple.
 */
package app.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.R
import app.ui.theme.AppDimens

/**
 * Clickable icon with a bounded ripple, offset by [startPadding] and [topPadding].
 */
@Composable
@JvmName("ActionIconButton")
fun ActionIconButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    startPadding: Dp,
    topPadding: Dp = 0.dp,
) {
    // Read once, so the spoken description and the click action label always match.
    val contentDescription = stringResource(R.string.full_name_uexcorp)
    val interactionSource = remember { MutableInteractionSource() }
    // Sets both the icon size and the ripple radius, so the ripple circle just fills the icon.
    val iconSize = AppDimens.iconSizeSmall

    // Padding comes before size and clickable, so only the icon area takes taps and shows the
    // ripple, not the offset; Unspecified tint keeps the drawable's own colors.
    Icon(
        painter = painterResource(R.drawable.ic_withdraw),
        contentDescription = contentDescription,
        modifier =
            modifier
                .padding(PaddingValues(start = startPadding, top = topPadding))
                .size(iconSize)
                .clickable(
                    interactionSource = interactionSource,
                    indication =
                        ripple(
                            bounded = true,
                            radius = iconSize / 2,
                        ),
                    role = Role.Button,
                    onClickLabel = contentDescription,
                    onClick = onClick,
                ),
        tint = Color.Unspecified,
    )
}
