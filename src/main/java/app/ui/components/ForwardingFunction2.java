/*
 * Captures every argument of one PickerButtons.ClickableSurface call and replays that call
 * whenever it is invoked with a Composer, so the same surface can be composed again from this
 * object alone. The second argument must be a Number, but its value is unboxed and not used.
 */
package app.ui.components;

import androidx.compose.ui.Modifier;


import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import kotlin.jvm.functions.Function3;

public final class ForwardingFunction2 implements Function2 {
    public final ComposableLambda content;
    public final Function0 onClick;
    public final Modifier modifier;
    public final long colorA;
    public final long colorB;
    public final boolean enabled;
    public final Function3 contentFn;
    public final int changedFlags;
    public final int extraFlags;

    public ForwardingFunction2(ComposableLambda content, Function0 onClick, Modifier modifier, long colorA, long colorB, boolean enabled, Function3 contentFn, int changedFlags, int extraFlags) {
        this.content = content;
        this.onClick = onClick;
        this.modifier = modifier;
        this.colorA = colorA;
        this.colorB = colorB;
        this.enabled = enabled;
        this.contentFn = contentFn;
        this.changedFlags = changedFlags;
        this.extraFlags = extraFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // Only the stored changed flags, with bit 0 set and then passed through
        // updateChangedFlags, change between capture and call. extraFlags and every other argument
        // are forwarded exactly as stored.
        int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        int i = this.extraFlags;
        ComposableLambda composableLambda = this.content;
        // content is cast to Function2 for the call, and colorA and colorB go through as raw longs
        // in the order they were captured.
        PickerButtons.ClickableSurface((kotlin.jvm.functions.Function2) composableLambda, this.onClick, this.modifier, this.colorA, this.colorB, this.enabled, this.contentFn, composer, iUpdateChangedFlags, i);
        return Unit.INSTANCE;
    }
}
