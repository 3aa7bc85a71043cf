/*
 * Fills a LazyColumn scope with one row per element of items. It chooses between two row builders
 * depending on whether an itemKey function was given. Both builders get the same captured list,
 * selected value, four composable slots, selection and dismissal callbacks and changed mask. Each
 * builder is wrapped in a ComposableLambda and registered through LazyListScope.items together
 * with the list size.
 */
package app.deposit.review;

import java.util.List;

import app.ui.components.SwitchLambda;
import app.lazylist.LazyListScope;
import app.composable.ComposableLambda;
import app.functions.ComposableFunction3;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ListContentBuilder implements Function1 {
    public final Function1 itemKey;
    public final List items;
    public final Object selectedValue;
    public final ComposableFunction3 leadingContent;
    public final ComposableFunction3 trailingContent;
    public final Function1 onSelect;
    public final Function0 onDismiss;
    public final ComposableFunction3 titleContent;
    public final ComposableFunction3 subtitleContent;
    public final int changed;

    public ListContentBuilder(Function1 itemKey, List items, Object selectedValue, ComposableFunction3 leadingContent, ComposableFunction3 trailingContent, Function1 onSelect, Function0 onDismiss, ComposableFunction3 titleContent, ComposableFunction3 subtitleContent, int changed) {
        this.itemKey = itemKey;
        this.items = items;
        this.selectedValue = selectedValue;
        this.leadingContent = leadingContent;
        this.trailingContent = trailingContent;
        this.onSelect = onSelect;
        this.onDismiss = onDismiss;
        this.titleContent = titleContent;
        this.subtitleContent = subtitleContent;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object p) {

        LazyListScope LazyColumn = (LazyListScope) p;
        ComposableFunction3 leadingContent = this.leadingContent;
        ComposableFunction3 trailingContent = this.trailingContent;
        Function1 itemKey = this.itemKey;
        List items = this.items;
        Object selectedValue = this.selectedValue;
        Function1 onSelect = this.onSelect;
        Function0 onDismiss = this.onDismiss;
        ComposableFunction3 titleContent = this.titleContent;
        ComposableFunction3 subtitleContent = this.subtitleContent;
        int changed = this.changed;

        // With a key function, SwitchLambda derives each row's key from itemKey and the items
        // list. Without one, null is passed as the key argument.
        if (itemKey != null) {
            // The count registered is items.size() when this builder runs. For example, a
            // three-element list registers 3 rows.
            final int size = items.size();

            // SwitchLambda receives the caller's key function and the list, so keys are computed
            // per element from the same list the rows read.
            SwitchLambda switchLambda = new SwitchLambda(1, itemKey, items);
            DispatchLambda dispatchLambda = new DispatchLambda(0, NullResultLambda.instance, items);
            // ItemRowContent receives every captured value. The changed mask is forwarded
            // unchanged.
            ItemRowContent itemRowContent = new ItemRowContent(items, selectedValue, leadingContent, trailingContent, onSelect, onDismiss, titleContent, subtitleContent, changed);
            // Both branches use the same ComposableLambda key and the flag true. Only the row
            // content class differs between them.
            ComposableLambda lambda = new ComposableLambda(true, -632812321, itemRowContent);

            LazyColumn.items(size, switchLambda, dispatchLambda, lambda);
        } else {
            final int size2 = items.size();

            // AlphaSelector takes the same shape of arguments as DispatchLambda above (0, a
            // null-result singleton, items), but uses a different singleton.
            AlphaSelector alphaSelector = new AlphaSelector(0, NullResultFunction.INSTANCE, items);
            ItemSelectionContent itemSelectionContent = new ItemSelectionContent(items, selectedValue, leadingContent, trailingContent, onSelect, onDismiss, titleContent, subtitleContent, changed);
            ComposableLambda lambda2 = new ComposableLambda(true, -632812321, itemSelectionContent);

            // Null takes the place of the key function here, unlike the keyed branch above.
            LazyColumn.items(size2, null, alphaSelector, lambda2);
        }
        return Unit.INSTANCE;
    }
}
