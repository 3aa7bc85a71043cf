/*
 * Wraps a Function1 callback. In mode 0 it keeps only the digits of the String it receives before
 * passing it on; in any other mode it passes the argument through unchanged.
 */
package app.ui.components;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DigitsOnlyCallback implements Function1 {
    public final int mode;
    public final Function1 callback;

    public DigitsOnlyCallback(int mode, Function1 callback) {
        this.mode = mode;
        this.callback = callback;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0: {
                // Mode 0 casts the argument to String, so a non-String throws ClassCastException
                // and a null input throws on length(), in both cases before the callback runs.
                String input = (String) obj;
                StringBuilder builder = new StringBuilder();
                int length = input.length();
                for (int index = 0; index < length; index++) {
                    char charAt = input.charAt(index);
                    if (Character.isDigit(charAt)) {
                        builder.append(charAt);
                    }
                }
                // Character.isDigit also accepts non-ASCII digits. The kept digits go through
                // take(15) before reaching the callback, so at most 15 are kept.
                String digitsOnly = kotlin.text.StringsKt.take(builder.toString(), 15);
                // Example: input "ab12-34c" keeps "1234", four digits, well under the 15-digit
                // cap; an empty or digit-free input passes an empty string.
                this.callback.invoke(digitsOnly);
                return Unit.INSTANCE;
            }
            default:
                this.callback.invoke(obj);
                return Unit.INSTANCE;
        }
    }
}
