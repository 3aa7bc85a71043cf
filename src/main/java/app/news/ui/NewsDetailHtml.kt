/*
 * Wraps an HTML fragment, stripped of script and style blocks, in a styled page with app fonts and
 * theme colours, and shows it in a WebView whose height follows the content. WebViewFactory
 * receives a base URL, the page, the URI handler and a pixel height state. Whatever writes that
 * state resizes the view, because the value is converted to dp on recomposition.
 */
package app.news.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import app.ui.theme.AppColors

/**
 * Renders the given HTML, with script and style blocks removed, inside a WebView sized to its content.
 */
@Composable
fun NewsHtmlContent(
    html: String,
    modifier: Modifier
) {
    val uriHandler = LocalUriHandler.current
    val density = LocalDensity.current
    // Case-insensitive, dot-matches-newline, lazy regexes remove each block separately, including
    // multiline ones, instead of everything between the first opening tag and the last closing
    // tag.
    val sanitizedHtml = remember(html) {
        html.trim()
            .replace(Regex("(?is)<script[^>]*>.*?</script>"), "")
            .replace(Regex("(?is)<style[^>]*>.*?</style>"), "")
    }
    // Nothing is composed for empty or whitespace-only input, including input that held only
    // script or style blocks.
    if (sanitizedHtml.isBlank()) return

    val textColor = colorToHex(AppColors.textPrimary)
    val linkColor = colorToHex(AppColors.accent)
    val fontUrl = "file:///android_asset/fonts/roboto_regular.ttf"
    val boldFontUrl = "file:///android_res/font/roboto_bold.ttf"
    val document = remember(sanitizedHtml) {
        """
    <!DOCTYPE html>
    <html>
    <head>
      <meta name="viewport" content="width=device-width, initial-scale=1.0, maximum-scale=1.0">
      <style>
        @font-face {
          font-family: 'AppRoboto';
          font-weight: 400;
          font-style: normal;
          src: url('$fontUrl');
        }
        @font-face {
          font-family: 'AppRoboto';
          font-weight: 700;
          font-style: normal;
          src: url('$boldFontUrl');
        }
        html, body {
          margin: 0;
          padding: 0;
          background: transparent;
          color: $textColor;
          font-family: 'AppRoboto', sans-serif;
          font-size: 14px;
          line-height: 20px;
          font-weight: 400;
          letter-spacing: 0;
          word-wrap: break-word;
        }
        h1, h2, h3, h4, h5, h6 {
          font-family: 'AppRoboto', sans-serif;
          font-size: 16px;
          line-height: 20px;
          font-weight: 700;
          letter-spacing: 0;
          color: $textColor;
          margin: 0;
        }
        p, ul, ol, li, blockquote, figure, figcaption, pre, table, img, video,
        div, section, article {
          margin: 0;
        }
        body > * + *,
        div > * + *,
        section > * + *,
        article > * + *,
        figure > * + *,
        li + li {
          margin-top: 10px;
        }
        a { color: $linkColor; }
        strong, b { font-weight: 700; }
        img, video { max-width: 100%; height: auto; display: block; }
        ul, ol { padding-left: 20px; }
      </style>
    </head>
    <body>$sanitizedHtml</body>
    </html>
""".trimIndent()
    }
    // Trailing slashes are trimmed, one trailing /api segment is dropped and a single slash is
    // added back, giving the host root as the base URL.
    val webViewUrl = remember { "https://api.example/api/".trimEnd('/').removeSuffix("/api") + "/" }
    // Height is in pixels and starts at 1, so the view is never zero-sized; keying on document
    // gives each new page fresh state.
    val webViewHeight = remember(document) { mutableIntStateOf(1) }
    // The factory runs only when the view is created, so keying on document replaces the WebView
    // whenever the content changes.
    key(document) {
        val heightDp = with(density) { webViewHeight.intValue.toDp() }
            .let { if (it < 1.dp) 1.dp else it }

        AndroidView(
            factory = remember(
                uriHandler,
                webViewHeight,
                document
            ) {
                WebViewFactory(webViewUrl, document, uriHandler, webViewHeight)
            },
            modifier = modifier.fillMaxWidth().height(heightDp)
        )
    }
}

/**
 * Channels in 0..1 are scaled by 255, truncated, clamped and alpha is dropped; red 1, green 0.5,
 * blue 0 gives #FF7F00.
 */
fun colorToHex(color: Color): String {
    val red = (color.red * 255).toInt().coerceIn(0, 255)
    val green = (color.green * 255).toInt().coerceIn(0, 255)
    val blue = (color.blue * 255).toInt().coerceIn(0, 255)
    return "#%02X%02X%02X".format(red, green, blue)
}
