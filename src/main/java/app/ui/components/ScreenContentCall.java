/*
 * Stores one callback and a changed mask, then calls Banners.ActionButton with them and the
 * composer passed to invoke. The call returns Unit.INSTANCE.
 */
package app.ui.components;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ScreenContentCall implements Function2 {
    public final Function0 content;
    public final int changedFlags;

    public ScreenContentCall(Function0 content, int changedFlags) {
        this.content = content;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // The getClass call below only forces the cast, so a null second argument throws
        // NullPointerException. Otherwise the argument is ignored.
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).getClass();
        // Only one mask is passed, the captured one with bit 0 set. No default mask exists here.
        Banners.ActionButton(this.content, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
        return Unit.INSTANCE;
    }
}
