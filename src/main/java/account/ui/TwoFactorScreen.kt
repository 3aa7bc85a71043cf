/*
 * Draws the two-factor settings form entirely from a TwoFactorSettingsUiState and reports each
 * user action through its callbacks. The selected method, the checkbox and the spinner therefore
 * change only when the caller supplies a new state. The only state kept here is whether the method
 * dropdown is open. The checkbox is derived from the selected method, and Submit is disabled while
 * the state reports loading.
 */
package account.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import accountstate.TwoFactorSettingsUiState
import app.ui.components.MessageCard
import app.ui.components.CheckboxToggle
import app.ui.components.SystemBarsMode
import app.ui.components.SystemBarsEffect
import app.ui.theme.TextStyles
import auth.model.TwoFactorMethod

@Composable
fun TwoFactorScreen(
    state: TwoFactorSettingsUiState,
    onInfo: () -> Unit,
    onCancel: () -> Unit,
    onMethodSelected: (TwoFactorMethod) -> Unit,
    onToggle: () -> Unit,
    onSubmit: () -> Unit
) {
    // Kept with remember rather than rememberSaveable, so it survives recomposition, but the menu
    // starts closed again after a configuration change.
    var expanded by remember { mutableStateOf(false) }

    SystemBarsEffect(SystemBarsMode.FullBleed)

    Box(modifier = Modifier.fillMaxSize()) {
        Column(modifier = Modifier.fillMaxSize()) {
            MessageCard("2-factor Authentication:", actionIcon = onInfo)

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                // Method selector: the current method opens a dropdown of all available methods
                Box(modifier = Modifier.fillMaxWidth()) {
                    // Each tap flips expanded, so tapping the field while the menu is open closes
                    // it. A tap outside closes it through onDismissRequest instead.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(MaterialTheme.colorScheme.surface, MaterialTheme.shapes.medium)
                            .clickable { expanded = !expanded }
                            .padding(12.dp)
                    ) {
                        // Shows the enum constant's name exactly as written, for example Disabled,
                        // not a translated label.
                        Text(
                            state.selectedMethod.name,
                            color = MaterialTheme.colorScheme.onSurface,
                            style = TextStyles.bodyLarge
                        )
                    }

                    DropdownMenu(
                        expanded = expanded,
                        onDismissRequest = { expanded = false },
                        modifier = Modifier.fillMaxWidth()
                    ) {
                        // Every entry is listed, including the one already selected and Disabled.
                        // Choosing Disabled here therefore reaches the caller through
                        // onMethodSelected rather than onToggle. The menu closes after the
                        // callback runs.
                        TwoFactorMethod.entries.forEach { t ->
                            DropdownMenuItem(
                                text = { Text(t.name) },
                                onClick = {
                                    onMethodSelected(t)
                                    expanded = false
                                }
                            )
                        }
                    }
                }

                // The new checked value is ignored, and onToggle must flip the selected method. Until it
                // does, the box keeps showing the old value.
                CheckboxToggle(state.selectedMethod != TwoFactorMethod.Disabled, onCheckedChange = {onToggle() }, modifier = Modifier.padding(top = 8.dp), content = { Text("Enabled") })

                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 16.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    // Cancel stays enabled while loading, so the user can leave during a submit.
                    Button(onClick = onCancel, modifier = Modifier.weight(1f)) { Text("Cancel") }

                    // Disabled while isLoading, which blocks a second submit until the caller
                    // clears the flag. During that time the spinner sits before the label inside
                    // the button.
                    Button(onClick = onSubmit, modifier = Modifier.weight(1f), enabled = !state.isLoading) {
                        if (state.isLoading) CircularProgressIndicator(modifier = Modifier.padding(end = 8.dp))
                        Text("Submit")
                    }
                }
            }
        }
    }
}
