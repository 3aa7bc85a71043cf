/*
 * Draws the chart overview section from inside a recomposition callback. It captures fifteen
 * inputs: a boolean, callbacks, a list, strings, a modifier, an untyped object and currency picker
 * options. It also captures three bookkeeping ints. invoke forwards the inputs, in their captured
 * order, to ChartOverviewSectionKt.ChartOverview with the Composer it receives.
 */
package app.chart;

import androidx.compose.ui.Modifier;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ContentInvoker implements Function2 {
    /**
     * Despite its name, this is the boolean that ChartOverview takes as its first argument.
     */
    public final boolean version;
    public final Function0 $label;
    public final List $icon;
    public final Function1 $layout;
    public final String title;
    public final Function1 $performance;
    public final Function1 $learningPlot;
    public final Function1 $halfYear;
    public final Function1 $year;
    public final Modifier.Companion $analytics;
    public final String $asset;
    public final Function0 $label2;
    public final String $back;
    /**
     * Kept as Object and forwarded without a cast, so any type ChartOverview accepts in that slot
     * can be stored here.
     */
    public final Object $keyboard;
    public final CurrencyPickerSheetOptions $anchored;
    /**
     * These last three ints are bitmasks, not delegates. $head and $version$delegate become the
     * two changed masks, and $viewModelLazy$delegate is passed through as it is.
     */
    public final int $head;
    public final int $version$delegate;
    public final int $viewModelLazy$delegate;

    /**
     * The parameter order differs from nothing else: each argument goes straight into the field of
     * the same position, and invoke keeps that order.
     */
    public ContentInvoker(boolean z, Function0 function0, List list, Function1 function1, String str, Function1 function12, Function1 function13, Function1 function14, Function1 function15, Modifier.Companion a_2Var, String str2, Function0 function02, String str3, Object obj, CurrencyPickerSheetOptions required, int i, int i2, int i3) {
        this.version = z;
        this.$label = function0;
        this.$icon = list;
        this.$layout = function1;
        this.title = str;
        this.$performance = function12;
        this.$learningPlot = function13;
        this.$halfYear = function14;
        this.$year = function15;
        this.$analytics = a_2Var;
        this.$asset = str2;
        this.$label2 = function02;
        this.$back = str3;
        this.$keyboard = obj;
        this.$anchored = required;
        this.$head = i;
        this.$version$delegate = i2;
        this.$viewModelLazy$delegate = i3;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Bit 0 is set only on the first mask, so a stored 0 becomes 1 before conversion. The
        // second mask is converted without it.
        int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$head | 1);
        int iUpdateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.$version$delegate);
        CurrencyPickerSheetOptions currencyPickerSheetOptions = this.$anchored;
        // Passed as the final int of ChartOverview without conversion.
        int i = this.$viewModelLazy$delegate;

        // Fifteen inputs go first, then the Composer, then the two converted masks and the raw
        // int; this order must match the callee's signature.
        ChartOverviewSectionKt.ChartOverview(this.version, this.$label, this.$icon, this.$layout, this.title, this.$performance, this.$learningPlot, this.$halfYear, this.$year, this.$analytics, this.$asset, this.$label2, this.$back, this.$keyboard, currencyPickerSheetOptions, composer, iUpdateChangedFlags, iUpdateChangedFlags2, i);
        return Unit.INSTANCE;
    }
}
