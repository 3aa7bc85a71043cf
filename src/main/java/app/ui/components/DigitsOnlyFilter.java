/*
 * Filters typed text before passing it on. In upperCase mode it uppercases with Locale.ROOT and
 * keeps digits and A to Z; otherwise it keeps digits only. onFiltered is called only when the
 * filtered result has at most six characters; otherwise nothing is called and the previous value
 * stays.
 */
package app.ui.components;

import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DigitsOnlyFilter implements Function1 {
    public final boolean upperCase;
    public final Function1 onFiltered;

    public DigitsOnlyFilter(Function1 function1, boolean z) {
        this.upperCase = z;
        this.onFiltered = function1;
    }

    @Override
    public final Object invoke(Object obj) {
        String str = (String) obj;
        boolean upperCase = this.upperCase;
        int i = 0;
        String strA;
        if (upperCase) {
            // Keep digits and the uppercase letters A-Z
            String upper = str.toUpperCase(Locale.ROOT);
            StringBuilder builder = new StringBuilder();
            int length = upper.length();
            for (; i < length; i++) {
                char charAt = upper.charAt(i);
                // The test charAt < '[' means the same as charAt <= 'Z', because '[' directly
                // follows 'Z'. Character.isDigit also accepts non-ASCII Unicode digits.
                if (Character.isDigit(charAt) || 'A' <= charAt && charAt < '[') {
                    builder.append(charAt);
                }
            }
            // Example: "a1-b2" becomes "A1B2" and is passed on, while "1234567" yields seven
            // characters and is dropped.
            strA = builder.toString();
        } else {
            StringBuilder builder = new StringBuilder();
            int length = str.length();
            for (; i < length; i++) {
                char charAt = str.charAt(i);
                if (Character.isDigit(charAt)) {
                    builder.append(charAt);
                }
            }
            strA = builder.toString();
        }
        // Input longer than six characters is ignored
        if (strA.length() <= 6) {
            this.onFiltered.invoke(strA);
        }
        return Unit.INSTANCE;
    }
}
