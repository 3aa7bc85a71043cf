/*
 * Forwards one field of a picked value to callback: kind 0 sends a PickerRow's label, and any
 * other kind sends a HomeNewsItem's slug.
 */
package app.chart;

import app.ui.components.PickerRow;
import home.overview.HomeNewsItem;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ValueForwardLambda implements Function1 {
    public final int kind;
    public final Function1 callback;

    public ValueForwardLambda(int kind, Function1 callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object value) {
        // Whatever callback returns is dropped; invoke always returns Unit.
        switch (kind) {
            case 0:
                callback.invoke(((PickerRow) value).getLabel());
                return Unit.INSTANCE;
            default: {
                HomeNewsItem article = (HomeNewsItem) value;
                callback.invoke(article.getSlug());
                return Unit.INSTANCE;
            }
        }
    }
}
