/*
 * Keeps MethodListPicker's arguments and replays them on each invoke. Each call adds the k_2 taken
 * from the first argument and a flag value that C7.d_2.q builds from changed; the second argument
 * is unboxed and then dropped.
 */
package app.channels.picker;

import app.filter.WithdrawCashUiState;
import t0.k_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ButtonUpdateLambda implements Function2 {
    public final WithdrawCashUiState colors;

    public final Function0 onClick;

    public final Function1 content;

    public final Function0 onLongClick;

    public final androidx.compose.ui.d_2.a_2 modifier;

    public final int changed;

    public ButtonUpdateLambda(WithdrawCashUiState colors
            , Function0 onClick
            , Function1 content
            , Function0 onLongClick
            , androidx.compose.ui.d_2.a_2 modifier, int changed) {
        this.colors = colors;
        this.onClick = onClick;
        this.content = content;
        this.onLongClick = onLongClick;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerObject, Object flagsObject) {
        // A first argument that is not a k_2, or a second that is null or not an Integer, throws
        // here before MethodListPicker runs.
        k_2 composer = (k_2)composerObject;
        ((Integer)flagsObject).intValue();
        // Bit 0 is set first, so changed 6 gives q(7) and changed 7 also gives q(7).
        int updatedFlags = C7.d_2.q(changed | 1);
        PaymentMethodComposables.MethodListPicker(colors
                , onClick
                , content
                , onLongClick
                , modifier
                , composer
                , updatedFlags);
        return Unit.INSTANCE;
    }
}
