/*
 * Draws one row of the device list. The left side stacks the device's name and id above the time
 * it was added, and the right side has a remove button that reports the device id through
 * onSelect. The invoke operator is an extension on LazyItemScope, so a caller builds one instance
 * per device and runs it inside a lazy list item, for example with(row) { invoke() }.
 */
package app.devices

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.R
import app.account.passkey.DeviceUiState
import app.ui.theme.AppColors
import app.ui.theme.AppShapes
import app.ui.theme.TextStyles

/**
 * Pairs one device's UI state with the selection callback. DevicesContent creates a new instance
 * for every item each time the list composes.
 */
class DeviceRowContent(
    val onSelect: (String) -> Unit,
    val device: DeviceUiState
) {
    @Composable
    operator fun LazyItemScope.invoke() {
        // The row has a fixed 40dp height. SpaceBetween keeps the button at the far right, while
        // the text box fills the remaining width.
        Row(modifier = Modifier.Companion.fillMaxWidth().height(40.dp), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.Companion.CenterVertically) {
            // weight(1f) gives the text box whatever width is left after the unweighted button is
            // measured, so a long name gets cut off with an ellipsis instead of pushing the button
            // off the row.
            Box(modifier = Modifier.Companion.fillMaxHeight().weight(1f)) {
                // The name and id are formatted into one resource string. The one-line limit keeps
                // it on the top line, so it cannot run into the added-time text aligned to the
                // bottom of the same box.
                Text(modifier = Modifier.Companion.align(Alignment.Companion.TopStart), text = stringResource(R.string.passkey_device_name, device.name, device.id), overflow = TextOverflow.Ellipsis, maxLines = 1, minLines = 1, style = TextStyles.bodyLarge)
                Text(modifier = Modifier.Companion.align(Alignment.Companion.BottomStart), text = stringResource(R.string.passkey_device_added, device.addedTime), color = AppColors.text70, style = TextStyles.bodyMedium)
            }
            // Clip, border and background all use the button shape before the inner padding is
            // applied, so the fill covers the whole padded pill. clickable comes after that
            // padding, so taps register only on the area inside the 20dp by 6dp padding. The
            // button passes device.id, not the name.
            Text(modifier = Modifier.Companion.padding(start = 10.dp).height(30.dp).clip(AppShapes.button).border(1.dp, AppColors.dividerThin, AppShapes.button).background(AppColors.buttonBackground, AppShapes.button).padding(horizontal = 20.dp, vertical = 6.dp).clickable(onClick = { onSelect(device.id) }), text = stringResource(R.string.passkey_remove_device), style = TextStyles.bodyLarge)
        }
    }
}
