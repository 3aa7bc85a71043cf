/*
 * Routes a two-argument call by kind. Kind 0 launches a coroutine for a toast from a draw
 * callback. Kind 1 draws a ValueRow from two strings. Any other kind draws DetailContent for a
 * transaction. payload and content change type with the kind; the caller sets them through the
 * generic constructor or, for kind 0, through the scope-and-toast constructor.
 */
package app.ui.components;

import app.chart.ChartOverviewSectionKt;
import app.files.ui.TransactionDetailScreenKt;

import scopes.CoroutineScope;
import transactions.TransactionDetailUiState;
import toast.ToastState;
import measure.DrawScope;
import coroutines.CoroutineLauncher;

import flags.ChangedFlags;
import runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class MultiCaseLambda implements Function2 {

    public final int kind;
    public final Object payload;
    public final Object content;

    /**
     * The first int is not stored.
     */
    public MultiCaseLambda(final int unused, final int kind, final Object payload, final Object content) {
        this.kind = kind;
        this.payload = payload;
        this.content = content;

    }

    /**
     * Sets kind to 0, so this form always takes the toast path, with the scope as payload and the
     * ToastState as content.
     */
    public MultiCaseLambda(final CoroutineScope scope, final ToastState toastState) {
        this.kind = 0;
        this.payload = scope;
        this.content = toastState;

    }

    public final Object invoke(final Object obj, final Object obj2) {

        // Kind 1 maps to invoke3, and anything other than 0 or 1 maps to invoke4.
        switch(this.kind) {
            case 0: return this.invoke1(obj, obj2);
            case 1: return this.invoke3(obj, obj2);
            default: return this.invoke4(obj, obj2);
        }

    }

    public final Object invoke1(final Object obj, final Object obj2) {
        // Launches ToastOffsetLambda with content (ToastState) and the offset.
        final DrawScope drawScope = (DrawScope) obj;
        // Unboxing the Float throws NullPointerException if the second argument is null.
        final float shadowOffset = (Float) obj2;

        final ToastState arg = (ToastState) this.content;

        final ToastOffsetLambda anim = new ToastOffsetLambda(arg, shadowOffset, null);

        final CoroutineScope scope = (CoroutineScope) this.payload;

        // Each call starts a separate coroutine on the captured scope and returns without waiting
        // for it.
        CoroutineLauncher.launch(scope, null, null, anim, 3);
        return Unit.INSTANCE;

    }

    public final Object invoke3(final Object obj, final Object obj2) {

        final Composer composer = (Composer) obj;
        ((Number) obj2).getClass();

        final String addr = (String) this.payload;
        final String hasIcon = (String) this.content;
        // No flags are captured, so only bit 0 is fed to updateChangedFlags.
        final int _changed = ChangedFlags.updateChangedFlags(1);

        ChartOverviewSectionKt.ValueRow(addr, hasIcon, composer, _changed);

        return Unit.INSTANCE;

    }

    public final Object invoke4(final Object obj, final Object obj2) {

        final Composer composer = (Composer) obj;
        ((Number) obj2).getClass();

        final TransactionDetailUiState value = (TransactionDetailUiState) this.payload;
        final Function0 api = (Function0) this.content;
        // The DetailContent path also passes bit 0 alone as its changed flags.
        final int _changed = ChangedFlags.updateChangedFlags(1);

        TransactionDetailScreenKt.DetailContent(value, api, composer, _changed);

        return Unit.INSTANCE;

    }

}
