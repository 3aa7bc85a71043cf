/*
 * Repeats a DialogContent.IconLabelButton call with the stored text and click handler on each
 * invoke. It is built the same way as SubtitleLambda but renders a different composable.
 */
package app.chart;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class TitleLambda implements Function2 {
    public final String text;
    public final Function0 onClick;
    public final int flags;

    public TitleLambda(String text, Function0 onClick, int flags) {
        this.text = text;
        this.onClick = onClick;
        this.flags = flags;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // flags 2 becomes updateChangedFlags(3), because the lowest bit is always set.
        int changed = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
        DialogContent.IconLabelButton(text, onClick, composer, changed);
        return Unit.INSTANCE;
    }
}
