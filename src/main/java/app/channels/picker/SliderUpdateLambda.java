/*
 * Captures the full argument list of PaymentComponentsKt.BankDetailsForm and replays it on every
 * invoke. Each call adds the Composer taken from the first argument and a flag value that updateChangedFlags
 * derives from changed with bit 0 set. Every field is final and set only in the constructor, so
 * repeated invocations always forward identical values.
 */
package app.channels.picker;

import app.filter.EditorState;
import app.filter.WithdrawalEditorErrors;
import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SliderUpdateLambda implements Function2 {

    public final EditorState state;

    public final WithdrawalEditorErrors colors;

    /**
     * startValue and endValue are forwarded as raw longs, with no check that one is below the
     * other.
     */
    public final long startValue;

    public final long endValue;

    public final Function0 onFinished;

    public final Function1 onStart;

    public final Function1 onEnd;

    public final Function1 onChange;

    public final Function1 onTrack;

    public final Function1 onThumb;

    public final Function1 onLabel;

    public final Function1 onExtra;

    public final int changed;

    /**
     * Seven of these parameters share the Function1 type, so swapping two in a call still compiles
     * but hands callbacks to the wrong BankDetailsForm slots; keep this order aligned with the
     * invoke call.
     */
    public SliderUpdateLambda(EditorState state
            , WithdrawalEditorErrors colors
            , long startValue
            , long endValue
            , Function0 onFinished
            , Function1 onStart
            , Function1 onEnd
            , Function1 onChange
            , Function1 onTrack
            , Function1 onThumb
            , Function1 onLabel
            , Function1 onExtra
            , int changed) {
        this.state = state;
        this.colors = colors;
        this.startValue = startValue;
        this.endValue = endValue;
        this.onFinished = onFinished;
        this.onStart = onStart;
        this.onEnd = onEnd;
        this.onChange = onChange;
        this.onTrack = onTrack;
        this.onThumb = onThumb;
        this.onLabel = onLabel;
        this.onExtra = onExtra;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerObject, Object flagsObject) {
        Composer composer = (Composer)composerObject;
        ((Integer)flagsObject).intValue();
        // For example changed 2 becomes 3 here.
        int updatedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        PaymentComponentsKt.BankDetailsForm(state
                , colors
                , startValue
                , endValue
                , onFinished
                , onStart
                , onEnd
                , onChange
                , onTrack
                , onThumb
                , onLabel
                , onExtra
                , composer
                , updatedFlags, 0);
        return Unit.INSTANCE;
    }
}
