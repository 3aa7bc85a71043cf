/*
 * Applies one stored string to a receiver, with kind choosing what happens. Kind 0 hands the
 * string to ProfileUpdater.update, kind 1 returns a Content copy with the string in the eighth
 * value slot, and any other kind treats the receiver as a NavigationState. The receiver must match
 * the cast for its kind, or invoke throws ClassCastException.
 */
package app.chart;

import app.withdrawal.ui.WithdrawState.Content;
import app.profile.ProfileEditor;
import app.profile.ProfileUpdater;
import lambdas.NavigationEvent;
import lambdas.NavigationState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ConfigLambda implements Function1 {
    public final int kind;
    public final String text;

    public ConfigLambda(String text, int kind) {
        this.kind = kind;
        this.text = text;
    }

    @Override
    public Object invoke(Object obj) {
        Object receiver = obj;
        String text = this.text;
        switch (kind) {
            case 0:
                ProfileUpdater.update((ProfileEditor) receiver, text);
                return Unit.INSTANCE;
            case 1:
                // The two trailing numbers are passed to copy unchanged along with the argument
                // list; OptionLambda uses a different pair for its own slot.
                return Content.copy((Content) receiver, null, null, null, null, null, null, null, text, null, false, false, null, null, null, false, null, false, false, false, null, null, false, null, null, null, null, null, false, false, 0, false, false, false, null, -24833, 7);
            default:
                NavigationState state = (NavigationState) receiver;
                // A null text skips the push and the event, but ready is still set below.
                if (text != null) {
                    state.push(text);
                    state.setIndex(-1);
                    NavigationEvent navigationEvent = new NavigationEvent();
                    // The event is marked consumed before its payload is copied into the state,
                    // and hasEvent is set together with that payload.
                    navigationEvent.consumed = true;
                    Unit unit = Unit.INSTANCE;
                    state.hasEvent = true;
                    state.event = navigationEvent.payload;
                }
                state.ready = true;
                return Unit.INSTANCE;
        }
    }
}
