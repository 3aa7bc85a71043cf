/*
 * Captures the arguments of SearchBarKt.SearchBar and calls it again on each invocation with the
 * supplied Composer, returning Unit. Two flag words go with it: flags gets bit 0 set and is run
 * through updateChangedFlags, and mask is passed unchanged.
 */
package app.ui.components;

import androidx.compose.ui.Modifier;


import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.focus.FocusRequester;

public final class InputFieldLambda implements Function2 {

    public final String title;
    public final Function1 onValueChange;
    public final String hint;
    public final Modifier modifier;
    /**
     * This field holds a FocusRequester, whatever its name suggests, and fills SearchBar's fifth
     * argument.
     */
    public final FocusRequester textStyle;
    /**
     * This field holds the SearchBarSettings passed as SearchBar's sixth argument.
     */
    public final SearchBarSettings keyboardOptions;

    public final int flags;
    public final int mask;

    public InputFieldLambda(final String title, final Function1 function1, final String hint, final Modifier modifier, final FocusRequester textStyle, final SearchBarSettings keyboardOptions, final int flags, final int mask) {
        this.title = title;
        this.onValueChange = function1;
        this.hint = hint;
        this.modifier = modifier;
        this.textStyle = textStyle;
        this.keyboardOptions = keyboardOptions;

        this.flags = flags;
        this.mask = mask;

    }

    public final Object invoke(final Object obj, final Object obj2) {
        // Only the Composer is read; the Number argument is null-checked by getClass and dropped.
        final Composer composer = (Composer) obj;
        ((Number) obj2).getClass();

        final String value = this.title;
        final Function1 callback = this.onValueChange;
        final String text = this.hint;
        final Modifier mod = this.modifier;

        final FocusRequester t = this.textStyle;
        final SearchBarSettings opts = this.keyboardOptions;
        // With captured flags of 8, this passes 9 to updateChangedFlags.
        final int _changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        final int _changed1 = this.mask;

        // Arguments go in constructor order, with the Composer ahead of the two flag words.
        SearchBarKt.SearchBar(value, callback, text, mod, t, opts, composer, _changed, _changed1);

        return Unit.INSTANCE;

    }

}
