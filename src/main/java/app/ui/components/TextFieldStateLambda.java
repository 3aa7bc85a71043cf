package app.ui.components;

import androidx.compose.ui.Modifier;


import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.graphics.painter.Painter;

/**
 * Replays LabelledContent.showLabelledContent with a stored modifier, painter, title, subtitle and
 * enabled flag, using the composer given to invoke.
 */
public final class TextFieldStateLambda implements Function2 {
    public final Modifier modifier;
    public final Painter painter;
    public final String title;
    public final String subtitle;
    public final boolean enabled;
    public final int changed;
    public final int defaults;

    public TextFieldStateLambda(Modifier modifier, Painter painter, String title, String subtitle, boolean enabled, int changed, int defaults) {
        this.modifier = modifier;
        this.painter = painter;
        this.title = title;
        this.subtitle = subtitle;
        this.enabled = enabled;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // OR-ing 1 marks the call as forced. The stored defaults mask is passed unchanged, so the
        // same optional parameters fall back to defaults on every replay.
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        LabelledContent.showLabelledContent(this.modifier, this.painter, this.title, this.subtitle, this.enabled, composer, updatedChanged, this.defaults);
        return Unit.INSTANCE;
    }
}
