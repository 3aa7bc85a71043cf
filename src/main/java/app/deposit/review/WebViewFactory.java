/*
 * Given a Context, builds a WebView for the payment page and returns it. It turns on JavaScript,
 * DOM storage, automatic image loading and script-opened windows, and accepts first- and
 * third-party cookies. It then installs a PaymentWebViewClient wired to the captured form state,
 * messages, listeners and two MutableStates. Finally it loads url, adding an Authorization header
 * only when the authorization string is non-null and non-blank.
 */
package app.deposit.review;

import android.content.Context;
import android.webkit.CookieManager;
import android.webkit.WebView;

import java.util.Map;

import app.chart.StateUpdater;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

import androidx.compose.runtime.MutableState;

public final class WebViewFactory implements Function1 {
    public final ReviewFormState state;
    /**
     * Sent as the Authorization header and also handed to the web view client. Null or blank means
     * no header is sent.
     */
    public final String authorization;
    public final String clientErrorMessage;
    public final String serverErrorMessage;
    public final Function0 loadingListener;
    public final Function1 httpErrorListener;
    public final Function0 onCancel;
    public final String url;
    /**
     * The client updates these two states through the wrappers built in invoke, not directly.
     */
    public final MutableState resultState;
    public final MutableState redirectState;

    /**
     * Parameters map to fields by position. The first String becomes authorization, the second
     * clientErrorMessage and the third serverErrorMessage.
     */
    public WebViewFactory(ReviewFormState state, String loadingMessage, String loadingTitle, String processingMessage, Function0 shouldShowLoading, Function1 loadingStateVisible, Function0 onErrorEvent, String url, MutableState isLoadingState, MutableState customValidation) {
        this.state = state;
        this.authorization = loadingMessage;
        this.clientErrorMessage = loadingTitle;
        this.serverErrorMessage = processingMessage;
        this.loadingListener = shouldShowLoading;
        this.httpErrorListener = loadingStateVisible;
        this.onCancel = onErrorEvent;
        this.url = url;
        this.resultState = isLoadingState;
        this.redirectState = customValidation;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object p1) {
        Context context = (Context) p1;
        WebView webView = new WebView(context);
        webView.setBackgroundColor(0);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        MutableState resultState = this.resultState;
        // resultState is updated through a StateUpdater of kind 1. redirectState is updated
        // through StateUpdateAction kind 0, which writes the received string into it.
        StateUpdater stateUpdater = new StateUpdater(resultState, 1);
        MutableState redirectState = this.redirectState;
        StateUpdateAction stateUpdateAction = new StateUpdateAction(redirectState, 0);
        Function1 httpErrorListener = this.httpErrorListener;
        Function0 onCancel = this.onCancel;
        ReviewFormState reviewFormState = this.state;
        String authorization = this.authorization;
        String clientErrorMessage = this.clientErrorMessage;
        String serverErrorMessage = this.serverErrorMessage;
        Function0 loadingListener = this.loadingListener;
        String url = this.url;
        // The client gets the original authorization value; the blank check below changes only the
        // local copy used for the header.
        PaymentWebViewClient paymentWebViewClient = new PaymentWebViewClient(reviewFormState, authorization, clientErrorMessage, serverErrorMessage, stateUpdater, stateUpdateAction, loadingListener, httpErrorListener, onCancel);
        String headerValue = null;
        // A blank value, such as a string of spaces, is treated like null, so no header is added.
        if (authorization != null) {
            if (StringsKt.isBlank(authorization)) {
                authorization = null;
            }
            if (authorization != null) {
                headerValue = authorization;
            }
        }
        // Produces a one-entry map keyed Authorization, or null. Null is replaced by an empty map
        // below, so loadUrl always receives a non-null map.
        Map headers = headerValue != null ? MapsKt.mapOf(new Pair<>("Authorization", headerValue)) : null;
        if (headers == null) {
            headers = MapsKt.emptyMap();
        }
        // The client is installed before loadUrl, so the first navigation already goes through its
        // callbacks.
        webView.setWebViewClient(paymentWebViewClient);
        webView.loadUrl(url, headers);
        return webView;
    }
}
