/*
 * Shows the live chat status screen while the chat is opened in the background.
 * SupportLiveChatScreen keeps three remembered states: the screen state, whether the chat was
 * opened, and the init error text. It passes them to LiveChatOpenCoroutine inside an effect and
 * draws them through LiveChatStatusContent. A separate effect leaves through onInitFailedToSms3
 * once the session asks for a redirect, and a system back press takes that same exit. A null
 * account sends the user out through onBack instead.
 */
package account.ui

import app.account.AccountHomeSnapshot
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.lordavo.app.R
import kotlinx.coroutines.flow.first
import mobilisten.MobilistenSession
import theme.NB_TEXT_SECONDARY

// Live chat screen: waits for the SalesIQ SDK to be ready, registers the
// visitor and hands over to the SDK's own chat UI.

@Composable
internal fun LiveChatStatusContent(
    state: LiveChatState,
    initError: String?,
    onBack: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background),
    ) {
        when (state) {
            // Both states show the same spinner, so the user cannot tell waiting for SDK init
            // apart from visitor registration.
            LiveChatState.WaitingForSdk, LiveChatState.Opening -> {
                Column(
                    modifier = Modifier.fillMaxSize().padding(24.dp),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    CircularProgressIndicator()
                }
            }

            LiveChatState.SdkInitFailed -> {
                Column(
                    modifier = Modifier.fillMaxSize().padding(24.dp),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Text(
                        text = stringResource(R.string.sidebar_support_livechat_unavailable),
                        color = NB_TEXT_SECONDARY,
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.bodyLarge,
                    )
                    // Only show the SDK's error text when there is one.
                    val errorDetail = if (initError != null && initError.isNotBlank()) initError else null
                    if (errorDetail != null) {
                        Spacer(Modifier.height(12.dp))
                        Text(
                            text = stringResource(R.string.sidebar_support_livechat_error_detail, errorDetail),
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            textAlign = TextAlign.Center,
                            style = MaterialTheme.typography.bodySmall,
                        )
                    }
                    Spacer(Modifier.height(24.dp))
                    // This calls whatever onBack the caller passed in; SupportLiveChatScreen
                    // passes onInitFailedToSms3, so a failed init leaves through the redirect
                    // path.
                    Button(onClick = onBack) {
                        Text(text = stringResource(R.string.back))
                    }
                }
            }
        }
    }
}

@Composable
fun SupportLiveChatScreen(
    account: AccountHomeSnapshot?,
    onBack: () -> Unit,
    onInitFailedToSms3: () -> Unit,
) {
    // The spinner starts here and stays until the open coroutine sets SdkInitFailed or Opening.
    val state = remember { mutableStateOf(LiveChatState.WaitingForSdk) }
    // This is a key of the open effect, so setting it to true restarts that effect; the restarted
    // run returns at once on its chatOpened check, so the visitor is registered only once for as
    // long as this state is remembered.
    val chatOpened = remember { mutableStateOf(false) }
    val initError = remember { mutableStateOf<String?>(null) }

    // Leaves the screen as soon as the session signals a redirect.
    LaunchedEffect(onInitFailedToSms3) {
        // first() suspends until the first emission; a new onInitFailedToSms3 instance cancels
        // this wait and starts it again.
        MobilistenSession.redirectToSms3.first()
        onInitFailedToSms3()
    }

    BackHandler { onInitFailedToSms3() }

    // No account — nothing to open; leave the screen.
    LaunchedEffect(Unit) {
        // Keyed on Unit, so account is checked only on first composition; a later change to null
        // does not trigger it.
        if (account == null) onBack()
    }

    LaunchedEffect(account, chatOpened.value) { LiveChatOpenCoroutine(account, chatOpened, initError, state) }

    // No modifier is passed, so the content fills the whole screen with the theme background.
    LiveChatStatusContent(state.value, initError.value, onInitFailedToSms3)
}
