/*
 * Maps an input to a value or applies a small setup step, chosen by kind. The kinds cover a
 * currency name or logo URL, a chart option label, and a copy of PayoutState.Content. They also
 * cover a NavigationState pop to NewsRoute.List, switching a ClientConfig on, and rewriting a
 * paragraph's first character. Kind 1 ignores its input entirely. Anything past kind 7 is treated
 * as a String.
 */
package app.buycrypto.screen;

import lambdas.NavigationEvent;
import lambdas.NavigationState;

import app.buycrypto.navigation.PayoutState;
import app.chart.ChartSourceOption;
import currency.Currency;

import clientconfig.ClientConfig;

import com.lordavo.app.navigation.routes.NewsRoute$List;
import com.zoho.livechat.android.utils.GetConversationsUtil;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import navoptions.NavOptionsHelper;

public final class StringMapper implements Function1 {
    public final int kind;

    public StringMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object input) {
        switch (kind) {
            case 0:
                Currency it = (Currency) input;
                return it.name;
            case 1:
                // Ignores the input and returns a boxed Long 50, not an Integer, so callers must
                // read the result as a long.
                return 50L;
            case 2:
                PayoutState.Content it2 = (PayoutState.Content) input;
                return PayoutState.Content.copy$default(it2, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 0, null, null, null, false, false, false, false, null, null, null, null, null, null, null, false, null, false, 0, false, -67108865, 255);
            case 3:
                ChartSourceOption it3 = (ChartSourceOption) input;
                return it3.label;
            case 4:
                Currency it4 = (Currency) input;
                return it4.logoUrl;
            case 5:
                NavigationState navigateAndClear = (NavigationState) input;
                navigateAndClear.popUpToRoute = NewsRoute$List.INSTANCE;
                navigateAndClear.inclusive = false;
                NavigationEvent $this$getState$iv = NavOptionsHelper.popUpTo(navigateAndClear, -1);
                $this$getState$iv.inclusive = true;
                Unit unit = Unit.INSTANCE;
                navigateAndClear.inclusive = true;
                navigateAndClear.saveState = $this$getState$iv.saveState;
                return Unit.INSTANCE;
            case 6:
                return GetConversationsUtil.a(input);
            case 7:
                ClientConfig config = (ClientConfig) input;
                // Mutates the passed config in place and returns Unit; no other field is touched.
                config.enabled = true;
                return Unit.INSTANCE;
            default:
                String paragraph = (String) input;
                // An empty paragraph is returned as is, which also keeps charAt(0) from throwing.
                // Otherwise the first char goes through b_2.f and the rest is appended from index
                // 1, so "abc" becomes f('a') followed by "bc".
                if (paragraph.length() > 0) {
                    return kotlin.text.b_2.f(paragraph.charAt(0)) + paragraph.substring(1);
                }
                return paragraph;
        }
    }
}
