/*
 * Returns WebView events to Compose: when a page finishes, it writes the content height in
 * physical pixels into a shared MutableIntState, and it passes link taps to the UriHandler.
 */
package app.news.ui

import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.platform.UriHandler

class NewsWebViewClient(
    val uriHandler: UriHandler,
    val webViewHeight: MutableIntState
) : WebViewClient() {

    override fun onPageFinished(view: WebView?, url: String?) {
        view?.let {
            val contentHeightPx = it.contentHeight
            if (contentHeightPx > 0) {
                // contentHeight is in CSS pixels, so it is scaled by density: 300 at density 2.75
                // gives 825 px; zero skips the update.
                val scaledHeight =
                    (contentHeightPx * it.resources.displayMetrics.density).toInt().coerceAtLeast(1)
                webViewHeight.intValue = scaledHeight
            }
        }
        // A second read after 50 ms catches a height that changes after the finished callback.
        view?.postDelayed({
            val contentHeightPx = view.contentHeight
            if (contentHeightPx > 0) {
                val scaledHeight =
                    (contentHeightPx * view.resources.displayMetrics.density).toInt().coerceAtLeast(1)
                webViewHeight.intValue = scaledHeight
            }
        }, 50)
    }

    override fun shouldOverrideUrlLoading(
        view: WebView?,
        request: WebResourceRequest?
    ): Boolean {
        val targetUrl = request?.url?.toString().orEmpty()
        if (targetUrl.startsWith("http://", true) || targetUrl.startsWith("https://", true)) {
            uriHandler.openUri(targetUrl)
        }
        // Always true, so the WebView never loads tapped links itself; non-http(s) links are
        // dropped.
        return true
    }
}
