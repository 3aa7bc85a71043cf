/*
 * Returns Unit after two steps in order: it passes a new InputTarget built from the stored url to
 * webViewState, then hands the stored value to onResult.
 */
package app.deposit.review;

import androidx.compose.ui.platform.m0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.text.InputTarget;

public final class ClearAndInvokeAction implements Function0 {
    public final m0_2 webViewState;
    public final String url;
    public final Function1 onResult;
    public final String value;

    public ClearAndInvokeAction(m0_2 webViewState, String url, Function1 onResult, String value) {
        this.webViewState = webViewState;
        this.url = url;
        this.onResult = onResult;
        this.value = value;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The InputTarget reaches webViewState before onResult runs, so whatever reacts to value
        // sees the state already updated.
        this.webViewState.a(new InputTarget(6, this.url, null));
        this.onResult.invoke(this.value);
        return Unit.INSTANCE;
    }
}
