/*
 * Keeps the arguments for PaymentComponentsKt.PaymentDetailsForm and re-issues that call on each
 * invoke. Each call adds the Composer cast from the first argument and updateChangedFlags(1) as the final int, so
 * the flag value never depends on the instance.
 */
package app.channels.picker;

import app.filter.EditorState;
import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class RangeSliderUpdateLambda implements Function2 {

    public final EditorState state;

    /**
     * startRange and endRange pass through as raw longs; nothing here orders or bounds them.
     */
    public final long startRange;

    public final long endRange;

    public final Function0 onStart;

    public final Function1 onEnd;

    public final Function1 onChange;

    public final Function1 onTrack;

    public final Function1 onThumb;

    public final Function1 onLabel;

    public final Function1 onExtra;

    public final Function1 onAux;

    public final Function1 onMore;

    /**
     * Eight Function1 parameters follow each other, so reordering either this list or the invoke
     * call silently moves callbacks between PaymentDetailsForm slots.
     */
    public RangeSliderUpdateLambda(EditorState state
            , long startRange
            , long endRange
            , Function0 onStart
            , Function1 onEnd
            , Function1 onChange
            , Function1 onTrack
            , Function1 onThumb
            , Function1 onLabel
            , Function1 onExtra
            , Function1 onAux
            , Function1 onMore, int changed) {
        this.state = state;
        this.startRange = startRange;
        this.endRange = endRange;
        this.onStart = onStart;
        this.onEnd = onEnd;
        this.onChange = onChange;
        this.onTrack = onTrack;
        this.onThumb = onThumb;
        this.onLabel = onLabel;
        this.onExtra = onExtra;
        this.onAux = onAux;
        this.onMore = onMore;
    }

    @Override
    public final Object invoke(Object composerObject, Object flagsObject) {
        // Non-Composer or non-Integer arguments throw ClassCastException here.
        Composer composer = (Composer)composerObject;
        ((Integer)flagsObject).intValue();
        int updatedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
        // moreCallback is the same final reference as onMore, so passing either gives the same
        // argument.
        Function1 moreCallback = onMore;
        PaymentComponentsKt.PaymentDetailsForm(state
                , startRange
                , endRange
                , onStart
                , onEnd
                , onChange
                , onTrack
                , onThumb
                , onLabel
                , onExtra
                , onAux
                , moreCallback
                , composer
                , updatedFlags, 0);
        return Unit.INSTANCE;
    }
}
