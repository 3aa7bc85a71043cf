/*
 * Wraps a call to ThemeStyles.drawInPreview as a two-argument Compose callback, using the content
 * and change flags captured at creation. The incoming int is read and ignored, and the stored
 * flags, with the lowest bit set, go through updateChangedFlags.
 */
package app.ui.theme;


import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;


public final class RecomposeWrapper implements Function2 {
    public final ComposableLambda content;
    public final int changed;

    public RecomposeWrapper(ComposableLambda content, int changed) {
        this.content = content;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        ThemeStyles.drawInPreview((kotlin.jvm.functions.Function2) this.content, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
