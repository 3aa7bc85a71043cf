/*
 * Bundles seven two-argument functions behind one kind code. Four test an item against a query
 * string and return a Boolean, one tests a SellTwoFactorContent title the same way, one folds a
 * coroutine context element into an accumulator, and two draw a fixed composable. The string tests
 * call StringsKt.z with true, a field of the item and the query, check the fields in a fixed order
 * and stop at the first true. No state is kept besides kind, so an instance holds nothing between
 * calls.
 */
package app.ui.components;

import app.buycrypto.form.CryptoScreenComposables;
import app.chart.MarketScreensKt;
import app.state.WithdrawalSettingItem;
import currency.Currency;
import coroutines.ChildJob;

import flags.ChangedFlags;
import runtime.Composer;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

public final class FilterPredicate implements Function2 {

    public final int kind;

    public FilterPredicate(final int kind) {
        this.kind = kind;

    }

    /**
     * The first int is not stored, and this form sets kind the same way as the one-argument
     * constructor.
     */
    public FilterPredicate(final int unused, final int kind) {
        this.kind = kind;

    }

    public final Object invoke(final Object obj, final Object obj2) {

        // Kind 1 maps to invoke3 and kind 2 to invoke2; kinds 0, 3, 4 and 5 go to the method
        // numbered one higher, and any other kind, such as 6, runs invoke7.
        switch(this.kind) {
            case 0: return this.invoke1(obj, obj2);
            case 1: return this.invoke3(obj, obj2);
            case 2: return this.invoke2(obj, obj2);
            case 3: return this.invoke4(obj, obj2);
            case 4: return this.invoke5(obj, obj2);
            case 5: return this.invoke6(obj, obj2);
            default: return this.invoke7(obj, obj2);
        }

    }

    public final Object invoke1(final Object obj, final Object obj2) {

        final SellTwoFactorContent content = (SellTwoFactorContent) obj;
        final String value = (String) obj2;

        final boolean ignore = true;
        // Only the content's title is tested, and the boolean result is autoboxed to a Boolean.
        final String tag = content.title;

        return StringsKt.z(ignore, tag, value);

    }

    public final Object invoke2(final Object obj, final Object obj2) {

        // Folds over context elements: a ChildJob bumps the running count, or is kept itself when the count is 0.
        final CoroutineContext.Element element = (CoroutineContext.Element) obj2;
        Object result = obj;

        if(element instanceof ChildJob) {
            final Integer count;
            if(obj instanceof Integer) {
                count = (Integer) obj;
            } else {
                count = null;
            }

            // A non-Integer accumulator counts as 1, so a previously kept element yields 2, an
            // accumulator of 3 yields 4, and 0 makes this element the result.
            final int current = count != null ? count : 1;

            if(current == 0) {
                result = element;
            } else {
                result = current + 1;
            }
        }

        // Elements that are not a ChildJob leave the accumulator unchanged.
        return result;

    }

    public final Object invoke3(final Object obj, final Object obj2) {

        final Composer composer = (Composer) obj;
        ((Number) obj2).getClass();

        // No flags are captured, so only bit 0 is run through updateChangedFlags.
        final int _changed = ChangedFlags.updateChangedFlags(1);
        CryptoScreenComposables.showHelperText(_changed, composer);

        return Unit.INSTANCE;

    }

    public final Object invoke4(final Object obj, final Object obj2) {

        final Composer composer = (Composer) obj;
        ((Number) obj2).getClass();

        final int _changed = ChangedFlags.updateChangedFlags(1);
        // This follows the same steps as invoke3 but draws the market empty state.
        MarketScreensKt.showEmptyState(_changed, composer);

        return Unit.INSTANCE;

    }

    public final Object invoke5(final Object obj, final Object obj2) {

        final Currency curr = (Currency) obj;
        final String value = (String) obj2;

        final boolean flag = true;

        final String tag = curr.network;

        final String chainTitle = curr.chainTitle;
        final String title = chainTitle != null ? chainTitle : tag;

        final String chainShortName = curr.chainShortName;
        final String shortName = chainShortName != null ? chainShortName : tag;

        // The code has no fallback and is tested as it is.
        final String code = curr.code;

        // Matches the chain title or chain short name (each falling back to the network), or the code.
        return StringsKt.z(flag, title, value) || StringsKt.z(flag, shortName, value) || StringsKt.z(flag, code, value);

    }

    public final Object invoke6(final Object obj, final Object obj2) {

        final Currency curr = (Currency) obj;
        final String value = (String) obj2;

        final boolean flag = true;

        final String code = curr.code;

        // A match on the code returns at once, so the name is tested only when the code check
        // fails.
        if(StringsKt.z(flag, code, value)) return flag;

        final String name = curr.name;
        return StringsKt.z(flag, name, value);

    }

    public final Object invoke7(final Object obj, final Object obj2) {

        final WithdrawalSettingItem item = (WithdrawalSettingItem) obj;
        final String ticker = (String) obj2;

        // Cases here: label contains query, display label contains query.
        final boolean flag = true;

        final String label = item.label;
        if(StringsKt.z(flag, label, ticker)) return flag;

        // getDisplayLabel is called only after the raw label check returns false.
        final String itemLabel = item.getDisplayLabel();
        return StringsKt.z(flag, itemLabel, ticker);

    }

}
