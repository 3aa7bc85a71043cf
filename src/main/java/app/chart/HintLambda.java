/*
 * Runs DialogContent.MessageText again with the stored text, using flags with its lowest bit set
 * as the changed value; LabelLambda does the same.
 */
package app.chart;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class HintLambda implements Function2 {
    public final String text;
    public final int flags;

    public HintLambda(String text, int flags) {
        this.text = text;
        this.flags = flags;
    }

    @Override public Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        int changed = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
        DialogContent.MessageText(text, composer, changed);
        return Unit.INSTANCE;
    }
}
