/*
 * Shows a link button whose click passes the current context, together with the stored title and
 * text, to the share callback.
 */
package app.withdraw.ui

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import app.ui.components.LinkButton

class SendLinkButton(
    private val onShare: (Context, String, String) -> Unit,
    private val shareTitle: String,
    private val shareText: String,
) {

    @Composable
    operator fun invoke() {

        val context = LocalContext.current
        val text = stringResource(2131953271)

        // Keying remember on all four inputs reuses one lambda across recompositions. The lambda
        // is rebuilt whenever any input changes, so a click never captures an outdated context or
        // text.
        val onClick = remember(onShare, context, shareTitle, shareText) {
            {
                onShare(
                    context,
                    shareTitle,
                    shareText
                )
            }
        }

        LinkButton(text = text, onClick = onClick)
    }
}
