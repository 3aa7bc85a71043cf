/*
 * Two-argument callback that, by kind, either tests whether a Currency matches a search string or
 * appends one coroutine context element to a comma-separated description. Kinds 0 and 1 run
 * identical matching code; any other kind does the joining.
 */
package app.deposit.flow;

import currency.Currency;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

public final class ListFilter implements Function2 {
    public final int kind;

    public ListFilter(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                String str = (String) obj2;
                Currency currency = (Currency) obj;
                // Matching ignores case and succeeds on a substring of either the code or the
                // name. For example, the query "us" matches a code of "USD".
                if (StringsKt.contains(currency.getCode(), str, true) || StringsKt.contains(currency.getName(), str, true)) {
                    return true;
                }
                return false;
            case 1:
                String str2 = (String) obj2;
                Currency currency2 = (Currency) obj;
                if (StringsKt.contains(currency2.getCode(), str2, true) || StringsKt.contains(currency2.getName(), str2, true)) {
                    return true;
                }
                return false;
            // The joining branch suits a fold that starts from an empty string. An empty
            // accumulator gives just the element's toString; after that, "A" plus element B gives
            // "A, B".
            default:
                String str3 = (String) obj;
                CoroutineContext.Element element = (CoroutineContext.Element) obj2;
                if (str3.length() == 0) {
                    return element.toString();
                }
                return str3 + ", " + element;
        }
    }
}
