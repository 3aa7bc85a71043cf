package app.ui.components;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

/**
 * Calls actionRow again with the captured label, style, progress and click handler. The changed
 * constructor argument is not stored; a fixed flag value is passed.
 */
public final class ComposeActionInvoker implements Function2 {
    public final String label;
    public final StatusKind style;
    public final float progress;
    public final Function0 onClick;

    public ComposeActionInvoker(String label, StatusKind style, float progress, Function0 onClick, int changed) {
        this.label = label;
        this.style = style;
        this.progress = progress;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
        float progress = this.progress;
        Function0 onClick = this.onClick;
        UexTabComposablesKt.actionRow(label, style, progress, onClick, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
