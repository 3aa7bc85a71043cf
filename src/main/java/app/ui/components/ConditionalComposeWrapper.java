/*
 * Replays one of two bottom-sheet composables with arguments captured at construction. The
 * eight-argument constructor sets kind 0 for ActionSheet, and the seven-argument one sets kind 1
 * for OptionPickerSheet. The fields items, selection and callback are loosely typed. For
 * ActionSheet they hold Function0 handlers, and for OptionPickerSheet they hold a List, a String
 * and a Function1, so invoke casts them back according to kind. A value shaped for the other kind
 * fails with a ClassCastException when invoke runs.
 */
package app.ui.components;

import app.tickets.ui.OptionPickerSheetKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ConditionalComposeWrapper implements Function2 {
    /**
     * Set only by the constructor that ran; any value other than 0 takes the OptionPickerSheet
     * branch.
     */
    public final int kind;
    public final boolean visible;
    public final Function0 onDismiss;
    public final String title;
    public final Object items;
    public final Object selection;
    public final kotlin.Function callback;
    public final int flags;

    public ConditionalComposeWrapper(boolean visible, Function0 onDismiss, String title, List items, String selection,
            Function1 callback, int flags) {
        kind = 1;
        this.visible = visible;
        this.onDismiss = onDismiss;
        this.title = title;
        this.items = items;
        this.selection = selection;
        this.callback = callback;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (kind) {
            case 0:
                {
                    t0.k_2 composer = (t0.k_2) composerArg;
                    // The ActionSheet branch passes a fixed constant to C7.d_2.q instead of stored
                    // bits, and the stored flags go unchanged as the last argument.
                    int updatedFlags = C7.d_2.q(1572913);
                    String title = this.title;
                    int flags = this.flags;
                    ActionSheetKt.ActionSheet(visible, this.onDismiss, (Function0) items, (Function0) selection,
                            (Function0) this.callback, title, composer, updatedFlags, flags);
                    return Unit.INSTANCE;
                }
            default:
                {
                    t0.k_2 composer = (t0.k_2) composerArg;
                    // The OptionPickerSheet branch sets bit 1 on the stored flags, so flags 2
                    // becomes 3 before it reaches C7.d_2.q.
                    int updatedFlags = C7.d_2.q(this.flags | 1);
                    String selectedText = (String) selection;
                    Function1 callback = (Function1) this.callback;
                    OptionPickerSheetKt.OptionPickerSheet(visible, this.onDismiss, title, (List) items, selectedText,
                            callback, composer, updatedFlags);
                    return Unit.INSTANCE;
                }
        }
    }

    public ConditionalComposeWrapper(boolean visible, Function0 onDismiss, Function0 items, Function0 selection,
            Function0 callback, String title, int changed, int flags) {
        // changed is accepted but not kept; flags is stored and later given to ActionSheet as its
        // last argument.
        kind = 0;
        this.visible = visible;
        this.onDismiss = onDismiss;
        this.items = items;
        this.selection = selection;
        this.callback = callback;
        this.title = title;
        this.flags = flags;
    }
}
