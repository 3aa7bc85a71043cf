/*
 * Calls onValid with the stored HomeNewsItem only when checkBlank is false and the item's slug is
 * not blank; in every other case it does nothing and returns Unit.
 */
package app.ui.components;

import home.overview.HomeNewsItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

public final class NonBlankInputAction implements Function0 {
    public final boolean checkBlank;
    public final HomeNewsItem input;
    public final Function1 onValid;

    public NonBlankInputAction(boolean checkBlank, HomeNewsItem input, Function1 onValid) {
        this.checkBlank = checkBlank;
        this.input = input;
        this.onValid = onValid;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        if (!this.checkBlank) {
            HomeNewsItem item = this.input;
            // A slug of only whitespace, such as three spaces, counts as blank and skips the
            // callback; the slug is read afresh on each invoke.
            if (!StringsKt.isBlank(item.getSlug())) {
                this.onValid.invoke(item);
            }
        }
        return Unit.INSTANCE;
    }
}
