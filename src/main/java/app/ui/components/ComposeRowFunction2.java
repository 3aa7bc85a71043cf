/*
 * Restart lambda for PageScreenKt.PageDetails. It stores a news item with its position, the item
 * count, a text, a selected flag and two actions, then replays PageDetails with the Composer given
 * to invoke, ignoring invoke's int argument.
 */
package app.ui.components;

import androidx.compose.ui.Modifier;
import home.overview.HomeNewsItem;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ComposeRowFunction2 implements Function2 {
    public final Modifier modifier;
    public final HomeNewsItem newsItem;
    public final int position;
    public final int itemCount;
    public final String text;
    public final boolean selected;
    public final Function0 firstAction;
    public final Function0 secondAction;
    /**
     * Changed bits from the original call.
     */
    public final int changed;

    public ComposeRowFunction2(Modifier modifier, HomeNewsItem homeNewsItem, int i10, int i11, String str, boolean z10, Function0 function0, Function0 function02, int i12) {
        this.modifier = modifier;
        this.newsItem = homeNewsItem;
        this.position = i10;
        this.itemCount = i11;
        this.text = str;
        this.selected = z10;
        this.firstAction = function0;
        this.secondAction = function02;
        this.changed = i12;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // ORs 1 into the stored changed bits before updateChangedFlags, so 6 becomes 7 and the
        // replayed call is forced rather than skipped.
        PageScreenKt.PageDetails(this.modifier, this.newsItem, this.position, this.itemCount, this.text, this.selected, this.firstAction, this.secondAction, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
