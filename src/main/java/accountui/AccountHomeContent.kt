/*
 * Draws the account home as a scrolling column of rows, and each row forwards a click to a lambda
 * from the caller. The dialogs are built on ConfirmationDialog. The screen holds no state of its
 * own: every flag, text and handler comes from the caller, which must update the flags itself
 * after a handler runs. SettingRow and SwitchRow are the two private row shapes. The dialogs map
 * their inputs to title, message and button texts, and CompleteAccountSetupDialog also picks which
 * callback its action runs.
 */
package accountui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import app.account2.CompleteAccountSetupUiState
import app.components.ConfirmationDialog
import app.ui.components.LabeledCard
import app.ui.components.PrimaryButton
import app.ui.theme.AppColors
import app.ui.theme.TextStyles

// The account home (security) page and its dialogs: two-factor settings, the authenticator setup,
// complete setup, Face ID, the transaction second factor and log out.

@Composable
fun AccountFlowContent(
    title: String,
    subtitle: String,
    avatarInitials: String,
    onBack: () -> Unit,
    onTwoFactorSettings: () -> Unit,
    onSetUpAuthenticator: () -> Unit,
    onCompleteSetup: () -> Unit,
    onForcedTwoFactorSetup: () -> Unit,
    onNavigateUp: () -> Unit,
    twoFactorEnabled: Boolean,
    biometricEnabled: Boolean,
    transactionsTwoFaEnabled: Boolean,
    isLoading: Boolean,
    onLogout: () -> Unit,
    onBiometricChange: (Boolean) -> Unit,
    onTransactionsTwoFaChange: (Boolean) -> Unit,
    onClose: () -> Unit,
    onProfile: () -> Unit = {},
    onChangePassword: () -> Unit = {},
    onSupportTickets: () -> Unit = {},
    onLiveChat: () -> Unit = {},
) {
    // The scroll modifier comes before the padding, so the horizontal padding applies to the
    // scrolled content.
    Column(modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(horizontal = 20.dp)) {
        LabeledCard(text = title, secondaryText = subtitle, onIconClick = onBack, bottomPadding = 16.dp)
        // Initials show only when the string is non-empty, so an empty string hides the line
        // entirely.
        if (avatarInitials.isNotEmpty()) Text(text = avatarInitials, color = AppColors.textPrimary, style = TextStyles.bodyLarge)
        // The spinner sits above the rows, and the rows stay visible while loading.
        if (isLoading) CircularProgressIndicator(modifier = Modifier.padding(8.dp))
        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            SettingRow("Account information", null, onProfile)
            SettingRow("Change password", null, onChangePassword)
            SettingRow("Two-factor authentication", if (twoFactorEnabled) "On" else "Off", onTwoFactorSettings)
            // This row appears only while two-factor is off, so turning two-factor on hides it.
            if (!twoFactorEnabled) SettingRow("Set up authenticator", null, onSetUpAuthenticator)
            SettingRow("Complete account setup", null, onCompleteSetup)
            // Both switches and Log out are disabled while isLoading, so no toggle or logout fires
            // during a load.
            SwitchRow("Face ID", biometricEnabled, !isLoading, onBiometricChange)
            SwitchRow("Transaction 2FA", transactionsTwoFaEnabled, !isLoading, onTransactionsTwoFaChange)
            SettingRow("Support tickets", null, onSupportTickets)
            SettingRow("Live chat", null, onLiveChat)
            PrimaryButton(text = "Log out", onClick = onLogout, enabled = !isLoading)
        }
    }
}

@Composable
private fun SettingRow(text: String, value: String?, onClick: () -> Unit) {
    // The whole row is the click target. The label takes the remaining width, so a non-null value
    // sits at the right end.
    Row(modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = 12.dp), verticalAlignment = Alignment.CenterVertically) {
        Text(text = text, modifier = Modifier.weight(1f), color = AppColors.textPrimary, style = TextStyles.bodyLarge)
        if (value != null) Text(text = value, color = AppColors.textPrimary, style = TextStyles.bodyLarge)
    }
}

@Composable
private fun SwitchRow(text: String, checked: Boolean, enabled: Boolean, onCheckedChange: (Boolean) -> Unit) {
    // The Row carries the toggle and the Switch gets a null onCheckedChange, so a tap anywhere on
    // the row toggles once. The Switch only shows the state, and toggleable passes the inverted
    // checked value to onCheckedChange.
    Row(modifier = Modifier.fillMaxWidth().toggleable(checked, enabled = enabled, role = Role.Switch, onValueChange = onCheckedChange).padding(vertical = 4.dp), verticalAlignment = Alignment.CenterVertically) {
        Text(text = text, modifier = Modifier.weight(1f), color = AppColors.textPrimary, style = TextStyles.bodyLarge)
        Switch(checked = checked, onCheckedChange = null, enabled = enabled)
    }
}

@Composable
fun LogoutDialog(message: String, onConfirm: () -> Unit, onDismiss: () -> Unit) =
    ConfirmationDialog(true, "Log out", message, "Log out", "Cancel", onDismiss, onConfirm)

/** Asks before Face ID is turned off (or on, when [enabled] is false). */
@Composable
fun BiometricDialog(enabled: Boolean, onConfirm: () -> Unit, onDismiss: () -> Unit) =
    ConfirmationDialog(
        true, if (enabled) "Turn off Face ID" else "Turn on Face ID",
        if (enabled) "The app will no longer ask for Face ID." else "The app will ask for Face ID when it opens.",
        if (enabled) "Turn off" else "Turn on", "Cancel", onDismiss, onConfirm,
    )

/** The setup checklist (identity, address, two-factor) with its next step. */
@Composable
fun CompleteAccountSetupDialog(
    state: CompleteAccountSetupUiState,
    onDismiss: () -> Unit,
    onCompleteSetup: () -> Unit,
    onVerify: () -> Unit,
    onHelp: () -> Unit,
    onClose: () -> Unit,
    modifier: Modifier?,
) {
    // user is null until the account is loaded, and every checklist line depends on it.
    val user = state.user
    // listOfNotNull drops all three lines when user is null, which leaves an empty list.
    val steps = listOfNotNull(
        user?.let { "Identity verified: ${if (it.isKycTier1Passed) "yes" else "no"}" },
        user?.let { "Address verified: ${if (it.isKycTier2Passed) "yes" else "no"}" },
        user?.let { "Two-factor authentication: ${if (it.is2faEnabled) "on" else "off"}" },
    )
    // Loading… shows only while loading with no user yet. Example: countCompletedChecks 2 gives
    // "2/3 steps done" followed by the three lines. With no user and no load running, the message
    // reads "0/3 steps done" and nothing after it.
    val message = if (state.isLoading && user == null) "Loading…" else "${user?.countCompletedChecks ?: 0}/3 steps done\n" + steps.joinToString("\n")
    // The final callback is onCompleteSetup only for a loaded user with two-factor off. Every
    // other case, including a null user, gets onVerify.
    ConfirmationDialog(true, "Complete your account setup", message, "Continue", "Later", onClose,
        if (user != null && !user.is2faEnabled) onCompleteSetup else onVerify)
}
