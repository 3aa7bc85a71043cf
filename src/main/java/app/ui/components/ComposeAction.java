/*
 * Captures the arguments of a StatusComponentsKt.DownloadPrompt call and replays them whenever
 * invoke receives a Composer, ignoring invoke's second argument. The dirty bits get bit 0 set and
 * go through updateChangedFlags, while defaultFlags is passed on unchanged as the last argument.
 */
package app.ui.components;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

public final class ComposeAction implements Function2 {
    public final Modifier modifier;
    public final String title;
    public final String payMethodName;
    public final Function0 onDownloadClick;
    public final String context;
    public final int dirty;
    public final int defaultFlags;

    /**
     * The parameter order differs from the DownloadPrompt call, where context comes before
     * onDownloadClick, so callers must follow this constructor's order and not the call's.
     */
    public ComposeAction(int dirty, int defaultFlags, Modifier modifier, String title, String payMethodName, String context, Function0 onDownloadClick) {
        this.modifier = modifier;
        this.title = title;
        this.payMethodName = payMethodName;
        this.onDownloadClick = onDownloadClick;
        this.context = context;
        this.dirty = dirty;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.dirty | 1);
        StatusComponentsKt.DownloadPrompt(this.modifier, this.title, this.payMethodName, this.context, this.onDownloadClick, composer, flags, this.defaultFlags);
        return Unit.INSTANCE;
    }
}
