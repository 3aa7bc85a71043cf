package app.news.ui

import android.content.Context
import android.graphics.Color
import android.webkit.WebView
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.platform.UriHandler

/**
 * Makes the WebView of an article's HTML: transparent, loading [document] against [baseUrl], with
 * NewsWebViewClient measuring its height into [webViewHeight] and handing links to [uriHandler].
 */
internal class WebViewFactory(
    private val baseUrl: String,
    private val document: String,
    private val uriHandler: UriHandler,
    private val webViewHeight: MutableIntState,
) : (Context) -> WebView {
    override fun invoke(context: Context): WebView = WebView(context).apply {
        setBackgroundColor(Color.TRANSPARENT)
        webViewClient = NewsWebViewClient(uriHandler, webViewHeight)
        loadDataWithBaseURL(baseUrl, document, "text/html", "UTF-8", null)
    }
}
