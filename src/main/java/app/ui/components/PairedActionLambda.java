/*
 * Runs one of two composables, chosen by kind, with three captured values. Kind 0 shows titled
 * details from a Modifier.Companion and two strings. Any other kind shows filter tabs from a List,
 * a ButtonState and a Function1 callback. Both paths pass only bit 0 through updateChangedFlags
 * and return Unit.
 */
package app.ui.components;

import java.util.List;

import androidx.compose.ui.Modifier;

import app.chart.MarketScreensKt;
import app.crypto.ButtonState;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PairedActionLambda implements Function2 {

    public final int kind;
    public final Object payload;
    /**
     * first and second change type with kind: they are strings for kind 0, and a ButtonState and a
     * Function1 otherwise.
     */
    public final Object first;
    public final Object second;

    /**
     * kind is the last parameter, and the int before it is not stored.
     */
    public PairedActionLambda(final Object payload, final Object first, final Object second, final int unused, final int kind) {
        this.kind = kind;
        this.payload = payload;
        this.first = first;
        this.second = second;

    }

    public final Object invoke(final Object obj, final Object obj2) {

        switch (this.kind) {
            case 0: return this.invoke1(obj, obj2);
            default: return this.invoke2(obj, obj2);
        }

    }

    public final Object invoke1(final Object obj, final Object obj2) {

        // The second argument is null-checked by getClass and then ignored.
        final Composer composer = (Composer) obj;
        ((Number) obj2).getClass();

        final Modifier.Companion text = (Modifier.Companion) this.payload;
        final String value = (String) this.first;
        final String list = (String) this.second;
        final int _changed = RecomposeScopeImplKt.updateChangedFlags(1);

        // The trailing 0 is passed as the int after the changed flags.
        UexcDialogsKt.showTitledDetails(text, value, list, composer, _changed, 0);

        return Unit.INSTANCE;

    }

    public final Object invoke2(final Object obj, final Object obj2) {

        final Composer composer = (Composer) obj;
        ((Number) obj2).getClass();

        final List tabs = (List) this.payload;
        final ButtonState state = (ButtonState) this.first;
        final Function1 callback = (Function1) this.second;
        final int _changed = RecomposeScopeImplKt.updateChangedFlags(1);

        // The tabs list, state and callback are passed in the order they were captured.
        MarketScreensKt.showFilterTabs(tabs, state, callback, composer, _changed);

        return Unit.INSTANCE;

    }

}
