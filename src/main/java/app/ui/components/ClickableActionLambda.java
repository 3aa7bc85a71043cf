/*
 * Replays PhoneFieldKtKt.phoneField with a stored country, number, edit callback, click callback,
 * label and enabled flag. The composer is the only value supplied at call time; the incoming
 * change mask is read and ignored.
 */
package app.ui.components;

import androidx.compose.ui.Modifier;

import phone.PhoneCountry;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ClickableActionLambda implements Function2 {
    public final PhoneCountry phoneCountry;
    public final String phoneNumber;
    public final Function1 onValueChange;
    public final Function0 onClick;
    public final String label;
    /**
     * Typed as the Modifier companion, so only the empty modifier can be stored here, never a
     * chained one.
     */
    public final Modifier.Companion modifier;
    public final boolean enabled;
    public final int changed;

    public ClickableActionLambda(PhoneCountry phoneCountry, String phoneNumber, Function1 onValueChange, Function0 onClick, String label, Modifier.Companion modifier, boolean enabled, int changed) {
        this.phoneCountry = phoneCountry;
        this.phoneNumber = phoneNumber;
        this.onValueChange = onValueChange;
        this.onClick = onClick;
        this.label = label;
        this.modifier = modifier;
        this.enabled = enabled;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // The stored mask gets its force bit set before it is normalised. The defaults mask passed
        // next is 0, so every captured argument, including the empty modifier, is used as given.
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        PhoneFieldKtKt.phoneField(this.phoneCountry, this.phoneNumber, this.onValueChange, this.onClick, this.label, this.modifier, this.enabled, composer, updatedChanged, 0);
        return Unit.INSTANCE;
    }
}
