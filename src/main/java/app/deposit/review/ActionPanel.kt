@file:JvmName("ActionPanel")

package app.deposit.review

import android.webkit.WebView
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import app.ui.theme.AppColors
import app.ui.theme.TextStyles
import com.lordavo.app.R

/**
 * The provider's checkout page for [url], loaded in a WebView with [authorization] as its
 * Authorization header. PaymentWebViewClient reports the outcome: [onSuccess] on a success
 * redirect, [onError] with a message on a failed load or an error redirect, [onClose] on a cancel
 * redirect. Back closes the page too.
 */
@Composable
fun ActionPanel(
    url: String,
    authorization: String?,
    onClose: () -> Unit,
    onSuccess: () -> Unit,
    onError: (String) -> Unit,
    modifier: Modifier? = null,
) {
    // Guards of the client (provider visited, outcome reported, retried URLs); one per page.
    val state = remember(url) { ReviewFormState() }
    DisposableEffect(state) {
        onDispose {
            state.isLoading = false
            state.isSubmitted = false
            state.isChecked = false
            state.selectedItems.clear()
        }
    }
    // True while a page loads; the client writes it.
    val isLoading = remember(url) { mutableStateOf(true) }
    // The last load error the client met, shown over the page.
    val errorMessage = remember(url) { mutableStateOf<String?>(null) }
    val clientErrorMessage = stringResource(R.string.checkout_error_client)
    val serverErrorMessage = stringResource(R.string.checkout_error_server)
    BackHandler(onBack = onClose)
    Box(modifier = (modifier ?: Modifier).fillMaxSize()) {
        // The factory builds the WebView once; later recompositions leave it as it is.
        val webViewFactory = remember(url, authorization, state) {
            WebViewFactory(
                state,
                authorization,
                clientErrorMessage,
                serverErrorMessage,
                onSuccess,
                onError,
                onClose,
                url,
                isLoading,
                errorMessage,
            )
        }
        AndroidView(
            factory = { context -> webViewFactory.invoke(context) as WebView },
            modifier = Modifier.fillMaxSize(),
        )
        val message = errorMessage.value
        if (message != null) {
            Text(
                text = message,
                style = TextStyles.bodyLarge,
                color = AppColors.textPrimary,
                modifier = Modifier.align(Alignment.TopCenter).padding(20.dp),
            )
        }
        if (isLoading.value) {
            CircularProgressIndicator(
                modifier = Modifier.align(Alignment.Center),
                color = AppColors.accent,
            )
        }
    }
}
