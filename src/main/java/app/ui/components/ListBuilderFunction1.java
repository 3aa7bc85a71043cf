/*
 * Builds the content of a lazy list when run against a LazyListScope: the optional header first,
 * then one entry per element of items, then the optional footer, so entries appear in that order.
 * Item rows come from PasswordOptionItemKt.passwordOptionItem, which receives the list, the three
 * item callbacks, the flag, the colors and the options.
 */
package app.ui.components;

import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

public final class ListBuilderFunction1 implements Function1 {
    public final Function1 header;
    public final List items;
    public final Function1 keySelector;
    public final Function1 footer;
    public final Function1 firstItemCallback;
    public final Function1 secondItemCallback;
    public final Function1 thirdItemCallback;
    public final boolean itemFlag;
    public final SelectionContentSettings colors;
    public final Function4 itemOptions;

    public ListBuilderFunction1(Function1 function1, List list, Function1 function12, Function1 function13, Function1 function14, Function1 function15, Function1 function16, boolean z10, SelectionContentSettings formColors, Function4 options) {
        this.header = function1;
        this.items = list;
        this.keySelector = function12;
        this.footer = function13;
        this.firstItemCallback = function14;
        this.secondItemCallback = function15;
        this.thirdItemCallback = function16;
        this.itemFlag = z10;
        this.colors = formColors;
        this.itemOptions = options;
    }

    @Override
    public final Object invoke(Object obj) {
        LazyListScope scope = (LazyListScope) obj;
        Function1 function1 = this.header;
        // A null header or footer simply adds nothing.
        if (function1 != null) {
            function1.invoke(scope);
        }
        List list = this.items;
        int size = list.size();
        Function1 function12 = this.keySelector;
        // With no key selector the key function is null, and the lazy list keys items by position.
        ItemKeyFunction keyFunction = function12 != null ? new ItemKeyFunction(0, function12, list) : null;
        ItemDefaults defaultContentType = ItemDefaults.DEFAULT_CONTENT_TYPE;
        // Content types come from ItemDefaults.DEFAULT_CONTENT_TYPE for this list.
        ItemContentTypeFunction contentTypeFunction = new ItemContentTypeFunction(0, defaultContentType, list);
        Function4 itemContent = PasswordOptionItemKt.passwordOptionItem(list, this.firstItemCallback, this.secondItemCallback, this.thirdItemCallback, this.itemFlag, this.colors, this.itemOptions);
        // The item content is wrapped in a tracked ComposableLambdaImpl with a fixed key, so
        // scope.items can call it as a composable for each of the size indices.
        scope.items(size, keyFunction, contentTypeFunction, (Function4) new ComposableLambdaImpl(-632812321, true, itemContent));
        Function1 function13 = this.footer;
        if (function13 != null) {
            function13.invoke(scope);
        }
        return Unit.INSTANCE;
    }
}
