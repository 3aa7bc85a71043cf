/*
 * Replays a single ExpandableText.expandableText call with the captured texts, modifier, line
 * limit, style and two packed longs whenever it is invoked with a Composer.
 */
package app.ui.components;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.text.TextStyle;

public final class ParamsInvoker implements Function2 {
    public final String title;
    public final String subtitle;
    public final String caption;
    public final Modifier modifier;
    public final int maxLines;
    public final TextStyle textStyle;
    public final long packedA;
    public final long packedB;

    /**
     * The changedFlags parameter is not stored, and invoke uses a constant instead.
     */
    public ParamsInvoker(String title, String subtitle, String caption, Modifier modifier, int maxLines, TextStyle textStyle, long packedA, long packedB, int changedFlags) {
        this.title = title;
        this.subtitle = subtitle;
        this.caption = caption;
        this.modifier = modifier;
        this.maxLines = maxLines;
        this.textStyle = textStyle;
        this.packedA = packedA;
        this.packedB = packedB;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // 3072 | 1 is 3073, so updateChangedFlags gets the same input on every call, and the last
        // argument to expandableText is always 0.
        int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(3072 | 1);
        ExpandableText.expandableText(this.title, this.subtitle, this.caption, this.modifier, this.maxLines, this.textStyle, this.packedA, this.packedB, composer, iUpdateChangedFlags, 0);
        return Unit.INSTANCE;
    }
}
