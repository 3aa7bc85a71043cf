/*
 * Repeats a DialogContent.ActionButton call with the stored text and click handler on each invoke,
 * passing the stored flags with the lowest bit set.
 */
package app.chart;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class SubtitleLambda implements Function2 {
    public final String text;
    public final Function0 onClick;
    public final int flags;

    /**
     * onClick is kept as given and is passed on without being called here.
     */
    public SubtitleLambda(String text, Function0 onClick, int flags) {
        this.text = text;
        this.onClick = onClick;
        this.flags = flags;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        int changed = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
        DialogContent.ActionButton(text, onClick, composer, changed);
        return Unit.INSTANCE;
    }
}
