/*
 * Calls ProgressBarKt.ProgressBarPreview with the composer and changed bits built from the
 * constant 1 each time it is invoked. The stored Modifier.Companion is kept but never passed on,
 * and the constructor's flags argument is not stored.
 */
package app.ui.components;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ContentRenderer implements Function2 {
    public final Modifier.Companion content;

    public ContentRenderer(Modifier.Companion modifier, int flags) {
        this.content = modifier;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
        ProgressBarKt.ProgressBarPreview(composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
