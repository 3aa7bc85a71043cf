/*
 * Replays one of two composable calls with arguments captured at construction: kind 0 calls
 * InfoRows.InfoRow and any other kind calls MarketScreensKt.MarketScreen. Each constructor fixes
 * kind and spreads its arguments over shared Object slots whose meaning depends on kind, so invoke
 * casts them back per branch. The caller supplies the Composer as the first argument. The second
 * argument must be a Number but its value is never read, and the stored changed flags are passed
 * on with their lowest bit set.
 */
package app.ui.components;

import androidx.compose.ui.Modifier;

import app.chart.MarketScreensKt;
import app.crypto.CryptoListState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import recompose.ChangedFlags;
import runtime.Composer;
import runtime.internal.ComposableLambda;
import text.TextStyle;

public final class ComposableInvoker2 implements Function2 {
    /**
     * Chooses the branch in invoke. The constructors only ever write 0 or 1, and any non-zero
     * value takes the market screen branch.
     */
    public final int kind;
    public final Object firstArg;
    public final String secondArg;
    public final Object thirdArg;
    public final Function1 callback;
    public final int changedFlags;
    public final int extraFlags;
    public final Object fourthArg;
    public final Object fifthArg;
    public final Object sixthArg;

    /**
     * Kind 0 constructor. secondArg takes the first parameter and firstArg takes title, and invoke
     * passes secondArg first and firstArg second, so InfoRow gets the parameters in their original
     * order.
     */
    public ComposableInvoker2(String secondArg, String title, Modifier mod, TextStyle style, TextStyle titleStyle, String subtitle, Function1 onAction, int changedFlags, int extraFlags) {
        this.kind = 0;
        this.secondArg = secondArg;
        this.firstArg = title;
        this.fourthArg = mod;
        this.fifthArg = style;
        this.sixthArg = titleStyle;
        this.thirdArg = subtitle;
        this.callback = onAction;
        this.changedFlags = changedFlags;
        this.extraFlags = extraFlags;
    }

    /**
     * Kind 1 constructor. fourthArg to sixthArg hold the content lambda and the two Function0
     * values, and invoke reads them back in that same order for MarketScreen.
     */
    public ComposableInvoker2(Modifier.Companion scope, String title, CryptoListState mod, Function1 onRefresh, ComposableLambda content, Function0 onDismiss, Function0 isLoading, int changedFlags, int extraFlags) {
        this.kind = 1;
        this.firstArg = scope;
        this.secondArg = title;
        this.thirdArg = mod;
        this.callback = onRefresh;
        this.fourthArg = content;
        this.fifthArg = onDismiss;
        this.sixthArg = isLoading;
        this.changedFlags = changedFlags;
        this.extraFlags = extraFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                // ORing 1 sets the lowest bit of the stored flags before
                // ChangedFlags.updateChangedFlags transforms them. The flags are recomputed from
                // the stored value on every invoke, so repeated calls pass the same result.
                int iUpdateChangedFlags = ChangedFlags.updateChangedFlags(this.changedFlags | 1);
                String str = this.secondArg;
                String str2 = (String) this.firstArg;
                Modifier modifier = (Modifier) this.fourthArg;
                InfoRows.InfoRow(str, str2, modifier, (TextStyle) this.fifthArg, (TextStyle) this.sixthArg, (String) this.thirdArg, this.callback, composer, iUpdateChangedFlags, this.extraFlags);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Number) obj2).intValue();
                int iUpdateChangedFlags2 = ChangedFlags.updateChangedFlags(this.changedFlags | 1);
                int i = this.extraFlags;
                // extraFlags goes through unchanged as the final argument, while the changed flags
                // are the transformed value from the line above.
                MarketScreensKt.MarketScreen((Modifier.Companion) this.firstArg, this.secondArg, (CryptoListState) this.thirdArg, this.callback, (ComposableLambda) this.fourthArg, (Function0) this.fifthArg, (Function0) this.sixthArg, composer2, iUpdateChangedFlags2, i);
                return Unit.INSTANCE;
        }
    }
}
