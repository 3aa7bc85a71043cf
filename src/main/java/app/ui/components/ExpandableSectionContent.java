/*
 * Holds the arguments of one PaginationUi.renderPagerItem call and repeats that call when invoked
 * with a composer. The second argument is unboxed and dropped, and Unit.INSTANCE is returned.
 */
package app.ui.components;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

public final class ExpandableSectionContent implements Function2 {
    public final Modifier modifier;
    /**
     * A ContentState object stored by reference. The repeated call therefore sees whatever state
     * that same object holds at the time of the call.
     */
    public final ContentState sheetState;
    public final boolean visible;
    /**
     * A composable lambda despite its name. It is handed to renderPagerItem as a Function2, right
     * after visible.
     */
    public final ComposableLambdaImpl textStyle;
    public final int changedFlags;
    public final int defaultFlags;

    public ExpandableSectionContent(Modifier modifier, ContentState sheetState, boolean visible, ComposableLambdaImpl textStyle, int changedFlags, int defaultFlags) {
        this.modifier = modifier;
        this.sheetState = sheetState;
        this.visible = visible;
        this.textStyle = textStyle;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // Bit 0 is ORed into changedFlags before updateChangedFlags. defaultFlags is not altered.
        PaginationUi.renderPagerItem(this.modifier, this.sheetState, this.visible, (kotlin.jvm.functions.Function2) this.textStyle, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.defaultFlags);
        return Unit.INSTANCE;
    }
}
