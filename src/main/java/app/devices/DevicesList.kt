/*
 * Builds the devices screen from top to bottom: a sync message card with an add action, a status
 * label, a header row with the device count and a close button, a divider, and then either a
 * spinner or the device list. The state decides the lower part. Any PasskeyDevicesState other than
 * Success shows the progress indicator and a count of 0, and Success shows one DeviceRowContent
 * per device. The callbacks pass straight through: onAddClick to the message card, onClick to the
 * close button, and onSelect to each row along with that row's device id.
 */
package app.devices

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R
import app.account.passkey.PasskeyDevicesState
import app.ui.components.ActionButton
import app.ui.components.IconLabel
import app.ui.components.MessageCard
import app.ui.components.ProgressBar
import app.ui.theme.AppColors
import app.ui.theme.AppDimens
import app.ui.theme.TextStyles
import androidx.compose.foundation.layout.navigationBarsPadding

@Composable
fun DevicesContent(
    modifier: Modifier = Modifier,
    devices: PasskeyDevicesState,
    onSelect: (String) -> Unit,
    onAddClick: () -> Unit,
    onClick: () -> Unit,
) {
    // The caller's modifier gets the shared horizontal padding, and the children are spaced 10dp
    // apart and centred.
    Column(
        modifier = modifier.padding(horizontal = AppDimens.horizontalPadding),
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        MessageCard(stringResource(R.string.passkey_sync_message), actionIcon = onAddClick)
        IconLabel(modifier = Modifier.padding(vertical = 16.dp), text = stringResource(R.string.passkey_sync_success), enabled = false)
        Row(horizontalArrangement = Arrangement.spacedBy(10.dp), verticalAlignment = Alignment.CenterVertically) {
            // This heading is a literal string, while the other texts on the screen come from
            // resources.
            Text("Devices", style = TextStyles.titleLarge)
            // For example, a Success state holding three devices shows 3, and any other state
            // shows 0.
            Text(if (devices is PasskeyDevicesState.Success) devices.devices.size.toString() else "0", style = TextStyles.headlineSmall)
            // The weighted spacer takes up the free width, which pushes the close button to the
            // row's right edge.
            Spacer(Modifier.weight(1f))
            ActionButton(stringResource(R.string.close), onClick = onClick, modifier = Modifier.width(160.dp), height = 45.dp, style = TextStyles.titleLarge)
        }
        Divider(modifier = Modifier.fillMaxWidth(), thickness = 1.dp, color = AppColors.dividerThin)
        // In the else branch the compiler smart-casts devices to Success, which is what allows
        // devices.devices to be read there.
        if (devices !is PasskeyDevicesState.Success) {
            ProgressBar(size = 46.dp, strokeWidth = 6.dp, color = AppColors.progressIndicator)
        } else LazyColumn(
            modifier = Modifier.navigationBarsPadding(),
            contentPadding = PaddingValues(bottom = 25.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // No key is given, so items are tracked by position. Each item builds a
            // DeviceRowContent, and with supplies that instance as the dispatch receiver while the
            // item's LazyItemScope serves as the extension receiver for invoke.
            items(devices.devices) { device ->
                with(DeviceRowContent(onSelect, device)) { invoke() }
            }
        }
    }
}
