/*
 * Draws a TitledCard from inside a recomposition callback. All card inputs are captured once at
 * construction: the modifier, four strings, three Function0 callbacks, a content lambda, a
 * Function3 slot and a corner radius. Three ints carry the caller's Compose bookkeeping. invoke
 * forwards the inputs unchanged with the Composer it receives, so a later call draws the same card
 * again.
 */
package app.chart;

import androidx.compose.ui.Modifier;

import androidx.compose.runtime.RecomposeScopeImplKt;
import app.functions.ComposableFunction3;
import app.lambdas.ComposableLambda;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposableSlotInvoker implements Function2 {
    public final Modifier modifier;
    public final String version;
    public final String quoteId;
    public final String marketId;
    public final Function0 onClickListener;
    public final String contentDescription;
    public final Function0 viewModel;
    public final String subtitleCaption;
    public final Function0 trace;
    public final ComposableLambda viewModelLazy;
    public final ComposableFunction3 viewModelStore;
    /**
     * Passed to TitledCard as its float parameter and not read anywhere else in this class.
     */
    public final float card_corner_radius;
    /**
     * head, size and viewModelStoreOwner are the caller's bitmask ints, not the values their names
     * suggest. head and size are both turned into changed masks, and viewModelStoreOwner is passed
     * through as it is.
     */
    public final int head;
    public final int size;
    public final int viewModelStoreOwner;

    public ComposableSlotInvoker(Modifier modifier, String str, String str2, String str3, Function0 function0, String str4, Function0 function02, String str5, Function0 function03, ComposableLambda composableLambda, ComposableFunction3 composableFunction3, float f, int i, int i2, int i3) {
        this.modifier = modifier;
        this.version = str;
        this.quoteId = str2;
        this.marketId = str3;
        this.onClickListener = function0;
        this.contentDescription = str4;
        this.viewModel = function02;
        this.subtitleCaption = str5;
        this.trace = function03;
        this.viewModelLazy = composableLambda;
        this.viewModelStore = composableFunction3;
        this.card_corner_radius = f;
        this.head = i;
        this.size = i2;
        this.viewModelStoreOwner = i3;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Only the first mask gets bit 0 set before conversion. The second mask, in size, is
        // converted without it, because it covers parameters beyond the first mask's range.
        int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.head | 1);
        int iUpdateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.size);
        ComposableLambda composableLambda = this.viewModelLazy;
        float f = this.card_corner_radius;
        // Forwarded as the last int without updateChangedFlags, so it reaches TitledCard exactly
        // as the caller stored it.
        int i = this.viewModelStoreOwner;

        // The order of arguments must match TitledCard's signature exactly; the three Function0
        // values are handed over in the order they were stored.
        TitledCardKt.TitledCard(this.modifier, this.version, this.quoteId, this.marketId, this.onClickListener, this.contentDescription, this.viewModel, this.subtitleCaption, this.trace, composableLambda, this.viewModelStore, f, composer, iUpdateChangedFlags, iUpdateChangedFlags2, i);
        return Unit.INSTANCE;
    }
}
