/*
 * Watches a payment WebView's navigation and reports a single outcome through onSuccess, onCancel
 * or onComplete. Page starts, page finishes and overridden loads all pass their URL through
 * markTrustedHost, which sets state.isLoading when a listed provider domain appears, and then
 * through handleRedirect, which classifies API-host URLs. The two error callbacks try
 * handleLogoutUrl and then retryWithAuth on auth failures before they report. The ReviewFormState
 * is shared with the caller: isSubmitted or isChecked blocks any later callback, and selectedItems
 * records URLs already reloaded with the Authorization header until the set is cleared.
 */
package app.deposit.review

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.net.Uri
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import app.chart.StateUpdater
import app.deposit.flow.UrlUtils

/**
 * Monitors the payment WebView for success, cancel and error redirects on the API host.
 * Redirects are only treated as success once a payment provider host has been visited.
 *
 * Success redirect patterns:
 *   - path contains "success" or "complete", or the query has a success status
 *   - a "session_id" starting with "cs_", or "redirect_status=succeeded"
 *   - a login, sign-in or dashboard page that is not a cancellation
 *
 * Cancel redirect pattern:
 *   - path contains "cancel", or the query carries a cancel flag
 *
 * state.isSubmitted / state.isChecked guards prevent double-firing callbacks.
 */
class PaymentWebViewClient(
    private val state: ReviewFormState,
    private val authorization: String?,
    private val clientErrorMessage: String,
    private val serverErrorMessage: String,
    private val loadingListener: StateUpdater,
    private val httpErrorListener: StateUpdateAction,
    private val onSuccess: () -> Unit,
    private val onComplete: (String) -> Unit,
    private val onCancel: () -> Unit
) : WebViewClient() {

    /**
     * Counts a logout page as success, but only once isLoading is set. For example, an API-host
     * URL with path /Account/Logout lowercases to /account/logout and matches. It returns true
     * whenever the URL matched, even if an outcome has already fired, so the error callbacks stop
     * there instead of retrying or reporting.
     */
    private fun handleLogoutUrl(url: String?): Boolean {
        if (!state.isLoading) return false
        val isLogout = url?.let {
            val uri = Uri.parse(it)
            val host = uri.host
            host != null && UrlUtils.isApiHost(host) && (uri.path ?: "").lowercase()
                .let { path -> path.contains("/logout") }
        } == true
        if (!isLogout) return false
        if (!state.isSubmitted && !state.isChecked) {
            state.isSubmitted = true
            onSuccess()
        }
        return true
    }

    /**
     * Sets isChecked rather than isSubmitted. Either flag blocks every later callback, so once an
     * error is reported, a following success redirect no longer calls onSuccess.
     */
    private fun reportResult(message: String) {
        if (!state.isSubmitted && !state.isChecked) {
            state.isChecked = true
            onComplete(message)
        }
    }

    /**
     * Success is checked before cancel. A URL such as /payment/success?status=cancel on the API
     * host therefore counts as success when isLoading is set, and as cancel when it is not. The
     * method returns true whenever a pattern matched, even if no callback fired.
     */
    private fun handleRedirect(url: String?): Boolean {
        if (url == null) return false

        // All success patterns depend on isLoading, while the cancel check below does not, so a
        // cancel redirect fires even before any provider page has loaded.
        val isSuccess = state.isLoading && run {
            val uri = Uri.parse(url)
            val host = uri.host
            val path = (uri.path ?: "").lowercase()
            val query = (uri.query ?: "").lowercase()
            (host != null && UrlUtils.isApiHost(host) && (
                path.contains("success") ||
                path.contains("complete") ||
                query.contains("status=success") ||
                query.contains("result=success")
            )) ||
            (host != null && UrlUtils.isApiHost(host) &&
                uri.getQueryParameter("session_id")?.startsWith("cs_") == true) ||
            (host != null && UrlUtils.isApiHost(host) &&
                uri.query?.lowercase()?.contains("redirect_status=succeeded") == true
                ) ||
            state.isLoading && run {
                // A login or dashboard landing counts as success unless the query carries a cancel
                // flag. For example, ?next=/login matches through next= together with login, but
                // ?next=/login&canceled=true does not.
                val host2 = uri.host
                if (host2 == null || !UrlUtils.isApiHost(host2)) return@run false
                val q = (uri.query ?: "").lowercase()
                val cancelled = q.contains("canceled=true") || q.contains("cancelled=true") || q.contains("status=cancel")
                if (cancelled) return@run false
                val path2 = (uri.path ?: "").lowercase()
                val f = (uri.fragment ?: "").lowercase()
                path2.contains("/login") || path2.contains("/sign-in") || path2.contains("/signin") || path2.contains("dashboard") ||
                f.contains("login") || f.contains("sign-in") || f.contains("signin") || f.contains("dashboard") ||
                q.contains("page=login") || q.contains("view=login") || q.contains("screen=login") ||
                (q.contains("redirect=") && q.contains("login")) ||
                (q.contains("return_url=") && q.contains("login")) ||
                (q.contains("next=") && q.contains("login"))
            }
        }

        if (isSuccess) {
            if (!state.isSubmitted && !state.isChecked) {
                state.isSubmitted = true
                onSuccess()
            }
            return true
        }

        val isCancel = run {
            val uri = Uri.parse(url)
            val host = uri.host
            val path = (uri.path ?: "").lowercase()
            val query = (uri.query ?: "").lowercase()
            host != null && UrlUtils.isApiHost(host) && (
                path.contains("cancel") ||
                query.contains("status=cancel") ||
                query.contains("canceled=true") ||
                query.contains("cancelled=true")
            )
        }

        // Cancel uses isChecked, the same flag as reportResult.
        if (isCancel) {
            if (!state.isSubmitted && !state.isChecked) {
                state.isChecked = true
                onCancel()
            }
            return true
        }

        return false
    }

    /**
     * Reloads a failed API-host URL with the Authorization header. The "retry:" key lets this
     * happen once per URL, so a second auth failure for the same URL returns false and the error
     * gets reported instead of looping. A blank URL, a missing host or blank authorization also
     * returns false.
     */
    private fun retryWithAuth(view: WebView?, url: String?): Boolean {
        val u = url?.takeIf { it.isNotBlank() } ?: return false
        val host = UrlUtils.extractHost(u) ?: return false
        val auth = authorization?.takeIf { it.isNotBlank() } ?: return false
        if (!UrlUtils.isApiHost(host)) return false
        val key = "retry:$u"
        if (!state.selectedItems.add(key)) return false
        loadingListener(true)
        view?.loadUrl(u, mapOf("Authorization" to auth))
        return true
    }

    /**
     * Matches the bare domain or any subdomain through the leading dot, so a host that only shares
     * the final letters, without the dot, is rejected. Nothing here ever sets isLoading back to
     * false; only DisposableAdapter kind 0 resets it.
     */
    private fun markTrustedHost(url: String?) {
        if (url == null) return
        val host = (UrlUtils.extractHost(url) ?: return).lowercase()
        val allowed =
            host == "stripe.com" || host.endsWith(".stripe.com") ||
                host == "stripe.network" || host.endsWith(".stripe.network") ||
                host == "paypal.com" || host.endsWith(".paypal.com") ||
                host == "link.com" || host.endsWith(".link.com") ||
                host == "cardinalcommerce.com" || host.endsWith(".cardinalcommerce.com") ||
                host == "stripecdn.com" || host.endsWith(".stripecdn.com")
        if (!allowed) return
        state.isLoading = true
    }

    /**
     * Clears the loading indicator first. Only API-host pages that handleRedirect did not classify
     * are then scanned for an error message.
     */
    override fun onPageFinished(view: WebView?, url: String?) {
        loadingListener(false)
        markTrustedHost(url)
        if (handleRedirect(url)) {
            return
        }
        val msg = url
            ?.let { Uri.parse(it) }
            ?.let { uri ->
                val host = uri.host
                if (host == null || !UrlUtils.isApiHost(host)) return@let null
                val path = (uri.path ?: "").lowercase()
                val query = (uri.query ?: "").lowercase()
                // An upstream parameter wins over the generic text. For example,
                // ?error=Card%20declined reports "Card declined", decoded by getQueryParameter,
                // while /payment/failed with no such parameter reports clientErrorMessage.
                val upstream =
                    uri.getQueryParameter("message")
                        ?: uri.getQueryParameter("error")
                        ?: uri.getQueryParameter("error_description")
                        ?: uri.getQueryParameter("detail")
                val hasErrorSignal =
                    path.contains("error") || path.contains("fail") ||
                        query.contains("status=error") || query.contains("result=error") || query.contains("status=fail")
                if (!upstream.isNullOrBlank()) return@let upstream
                if (hasErrorSignal) return@let clientErrorMessage
                null
            }
        msg?.let { reportResult(it) }
    }

    /**
     * Runs the same classification as soon as navigation starts, so outcomes fire without waiting
     * for the page to finish. The boolean result is ignored because the load continues either way.
     */
    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        loadingListener(true)
        markTrustedHost(url)
        handleRedirect(url)
    }

    @SuppressLint("WebViewClientOnReceivedError")
    override fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest?,
        error: WebResourceError?
    ) {
        // Only main-frame failures are handled; subresource errors are ignored.
        if (request?.isForMainFrame == true) {
            val url = request.url?.toString().orEmpty()
            val host = UrlUtils.extractHost(url)
            val baseMessage = error?.description?.toString()?.takeIf { it.isNotBlank() } ?: clientErrorMessage
            val code = baseMessage.lowercase()

            // Auth failures are recognised from the text of the error description, because this
            // callback receives no HTTP status.
            if (host != null && UrlUtils.isApiHost(host) && (
                code.contains("401") || code.contains("403") || code.contains("unauthorized") || code.contains("forbidden")
                )
            ) {
                // Logout is checked before retry, so a logout page is not reloaded with the
                // header.
                if (handleLogoutUrl(url)) return
                if (retryWithAuth(view, url)) return
            }

            // When neither recovery applies, the UI listener gets the message, and onComplete gets
            // it once through reportResult.
            httpErrorListener(baseMessage)
            reportResult(baseMessage)
        }
    }

    override fun onReceivedHttpError(
        view: WebView?,
        request: WebResourceRequest?,
        errorResponse: WebResourceResponse?
    ) {
        if (request?.isForMainFrame == true) {
            // A missing response yields 0, which produces no message. The range 401..403 also
            // includes 402.
            val code = errorResponse?.statusCode ?: 0
            if (code in 401..403) {
                if (handleLogoutUrl(request.url?.toString())) return
            }
            if (code in 401..403) {
                if (retryWithAuth(view, request.url?.toString())) return
            }
            // For example, 503 maps to serverErrorMessage, 404 maps to clientErrorMessage, and 302
            // maps to nothing.
            val message =
                if (code >= 500) {
                    serverErrorMessage
                } else if (code >= 400) {
                    clientErrorMessage
                } else {
                    null
                }
            if (message != null) {
                httpErrorListener(message)
                reportResult(message)
            }
        }
    }

    override fun shouldOverrideUrlLoading(
        view: WebView?,
        request: WebResourceRequest?
    ): Boolean {
        val url = request?.url?.toString().orEmpty()
        markTrustedHost(url)
        // An API-host main-frame navigation whose Authorization header differs from the configured
        // value is cancelled and reloaded with that header. The "nav:" key allows this once per
        // URL, and after that the navigation proceeds without the header.
        if (request?.isForMainFrame == true) {
            val next = request.url?.toString().orEmpty()
            val host = request.url?.host?.lowercase()
            val auth = authorization?.takeIf { it.isNotBlank() }
            if (host != null && !auth.isNullOrBlank() && UrlUtils.isApiHost(host)) {
                val currentAuth = request.requestHeaders["Authorization"]
                if (currentAuth != auth) {
                    val key = "nav:$next"
                    if (state.selectedItems.add(key)) {
                        view?.loadUrl(next, mapOf("Authorization" to auth))
                        return true
                    }
                }
            }
        }
        // A null request still reaches classification here. Returning false lets the WebView load
        // the URL itself.
        if (request == null || request.isForMainFrame) {
            handleRedirect(url)
        }
        return false
    }
}
