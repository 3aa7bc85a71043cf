/*
 * Restart lambda for DropdownFieldsKt.SearchableItemList. The constructor stores its seventeen
 * parameters together with two changed-flag words and a defaults mask, and invoke replays the call
 * with the received Composer. Parameters keep the same order in the fields, the constructor and
 * the call, so adding one means updating all three places.
 */
package app.ui.components;

import androidx.compose.ui.Modifier;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

public final class ComposeListFunction2 implements Function2 {
    public final Modifier modifier;
    public final List items;
    public final Function1 keySelector;
    public final String text;
    public final boolean enabled;
    public final Function1 firstItemCallback;
    public final Function1 secondItemCallback;
    public final Function1 thirdItemCallback;
    public final Function2 content;
    public final float dimension;
    public final boolean itemFlag;
    public final SelectionContentSettings colors;
    /**
     * Stored as ComposableLambdaImpl but cast to Function3 when forwarded, an interface that
     * Compose runtime class implements.
     */
    public final ComposableLambdaImpl leadingSlot;
    public final ComposableLambdaImpl trailingSlot;
    public final Function1 header;
    public final Function1 footer;
    public final Function4 itemOptions;
    /**
     * Changed bits for the first group of parameters. invoke ORs in 1 before forwarding, so 0b100
     * becomes 0b101 and the replay is forced to run.
     */
    public final int changed;
    /**
     * Changed bits for the remaining parameters, forwarded without adding the low bit.
     */
    public final int changedHigh;
    /**
     * Defaults bitmask passed through as received, so parameters the original caller left out
     * still take their defaults on replay.
     */
    public final int defaults;

    public ComposeListFunction2(Modifier modifier, List list, Function1 function1, String str, boolean z10, Function1 function12, Function1 function13, Function1 function14, Function2 function2, float f10, boolean z11, SelectionContentSettings formColors, ComposableLambdaImpl leading, ComposableLambdaImpl trailing, Function1 function15, Function1 function16, Function4 options, int i10, int i11, int i12) {
        this.modifier = modifier;
        this.items = list;
        this.keySelector = function1;
        this.text = str;
        this.enabled = z10;
        this.firstItemCallback = function12;
        this.secondItemCallback = function13;
        this.thirdItemCallback = function14;
        this.content = function2;
        this.dimension = f10;
        this.itemFlag = z11;
        this.colors = formColors;
        this.leadingSlot = leading;
        this.trailingSlot = trailing;
        this.header = function15;
        this.footer = function16;
        this.itemOptions = options;
        this.changed = i10;
        this.changedHigh = i11;
        this.defaults = i12;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // The second invoke argument is unboxed and ignored; the changed words come from the
        // fields instead.
        DropdownFieldsKt.SearchableItemList(this.modifier, this.items, this.keySelector, this.text, this.enabled, this.firstItemCallback, this.secondItemCallback, this.thirdItemCallback, this.content, this.dimension, this.itemFlag, this.colors, (kotlin.jvm.functions.Function3) this.leadingSlot, (kotlin.jvm.functions.Function3) this.trailingSlot, this.header, this.footer, this.itemOptions, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), RecomposeScopeImplKt.updateChangedFlags(this.changedHigh), this.defaults);
        return Unit.INSTANCE;
    }
}
