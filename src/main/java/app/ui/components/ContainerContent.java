/*
 * Stores the arguments of one CheckboxToggle.CheckboxToggle call and repeats the call with a fresh
 * composer each time invoke runs. The return value is always Unit.INSTANCE.
 */
package app.ui.components;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

public final class ContainerContent implements Function2 {
    public final boolean enabled;
    /**
     * A one-argument Function1, unlike the zero-argument onClick callbacks held by the other
     * content classes.
     */
    public final Function1 onClick;
    public final Modifier modifier;
    public final Function2 content;
    public final int changedFlags;
    public final int defaultFlags;

    public ContainerContent(boolean enabled, Function1 onClick, Modifier modifier, Function2 content, int changedFlags, int defaultFlags) {
        this.enabled = enabled;
        this.onClick = onClick;
        this.modifier = modifier;
        this.content = content;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // The getClass call on the next line only forces the cast, so a null second argument
        // throws NullPointerException. Its value is otherwise ignored.
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).getClass();
        // The captured changed mask gets bit 0 and passes through updateChangedFlags. defaultFlags
        // is forwarded unchanged.
        CheckboxToggle.CheckboxToggle(this.enabled, this.onClick, this.modifier, this.content, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.defaultFlags);
        return Unit.INSTANCE;
    }
}
