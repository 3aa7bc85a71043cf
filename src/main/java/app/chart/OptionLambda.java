/*
 * Uses the same three-way dispatch on kind as ConfigLambda: kind 0 updates a ProfileEditor, kind 1
 * returns a Content copy, and any other kind pushes onto a NavigationState. The difference is in
 * kind 1, where text goes in the fourteenth value slot of copy rather than the eighth, with its
 * own trailing number pair.
 */
package app.chart;

import app.withdrawal.ui.WithdrawState.Content;
import app.profile.ProfileEditor;
import app.profile.ProfileUpdater;
import lambdas.NavigationEvent;
import lambdas.NavigationState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class OptionLambda implements Function1 {
    public final int kind;
    public final String text;

    public OptionLambda(String text, int kind) {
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
                return Content.copy((Content) receiver, null, null, null, null, null, null, null, null, null, false, false, null, null, text, false, null, false, false, false, null, null, false, null, null, null, null, null, false, false, 0, false, false, false, null, -16385, 7);
            default:
                NavigationState state = (NavigationState) receiver;
                // A null text leaves the navigation stack and event untouched but still marks the
                // state ready.
                if (text != null) {
                    state.push(text);
                    state.setIndex(-1);
                    NavigationEvent untypedPayload = new NavigationEvent();
                    // consumed is set on the new event before its payload is read into the state.
                    untypedPayload.consumed = true;
                    Unit unit = Unit.INSTANCE;
                    state.hasEvent = true;
                    state.event = untypedPayload.payload;
                }
                state.ready = true;
                return Unit.INSTANCE;
        }
    }
}
