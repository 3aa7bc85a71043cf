/*
 * Records the seventeen values of one Dialogs.showDialog call and repeats it when given a
 * composer. invoke unboxes and drops its second argument, forwards the stored fields in
 * constructor order and returns Unit.INSTANCE.
 */
package app.ui.components;

import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

/**
 * Re-calls Dialogs.showDialog. Six parameters are Strings, two are ComposableLambdaImpl styles and two are
 * booleans, so an ordering mistake among them still compiles.
 */
public final class SelectableFieldContent implements Function2 {
    public final String title;
    public final String subtitle;
    public final ComposableLambdaImpl titleStyle;
    public final String prefix;
    public final String suffix;
    public final ComposableLambdaImpl subtitleStyle;
    public final String hint;
    public final String errorText;
    public final boolean enabled;
    public final boolean readOnly;
    /**
     * The two callbacks differ in arity: onValueChange takes one argument and onClick none.
     */
    public final Function1 onValueChange;
    public final Function0 onClick;
    /**
     * A raw List stored by reference, so changes made to that list later are seen by the repeated
     * call.
     */
    public final List items;
    /**
     * A boxed Boolean, unlike enabled and readOnly, so it can hold null. It is passed on as is.
     */
    public final Boolean selected;
    public final int changedFlags;
    public final int defaultFlags;
    public final int changedFlags2;

    public SelectableFieldContent(String title, String subtitle, ComposableLambdaImpl titleStyle, String prefix, String suffix, ComposableLambdaImpl subtitleStyle, String hint, String errorText, boolean enabled, boolean readOnly, Function1 onValueChange, Function0 onClick, List items, Boolean selected, int changedFlags, int defaultFlags, int changedFlags2) {
        this.title = title;
        this.subtitle = subtitle;
        this.titleStyle = titleStyle;
        this.prefix = prefix;
        this.suffix = suffix;
        this.subtitleStyle = subtitleStyle;
        this.hint = hint;
        this.errorText = errorText;
        this.enabled = enabled;
        this.readOnly = readOnly;
        this.onValueChange = onValueChange;
        this.onClick = onClick;
        this.items = items;
        this.selected = selected;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
        this.changedFlags2 = changedFlags2;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // Three masks follow the composer. changedFlags with bit 0 set and defaultFlags both go
        // through updateChangedFlags, while changedFlags2 is passed unchanged as the last
        // argument.
        Dialogs.showDialog(this.title, this.subtitle, this.titleStyle, this.prefix, this.suffix, this.subtitleStyle, this.hint, this.errorText, this.enabled, this.readOnly, this.onValueChange, this.onClick, this.items, this.selected, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), RecomposeScopeImplKt.updateChangedFlags(this.defaultFlags), this.changedFlags2);
        return Unit.INSTANCE;
    }
}
