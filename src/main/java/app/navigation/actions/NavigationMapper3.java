/*
 * Holds eighteen Function1 lambdas chosen by caseIndex. They include field extractors for
 * currencies, picker rows, transactions, withdrawal settings and savings items; a payout-state
 * copy; JSON member formatting; first-letter title-casing; HTML-to-plain-text conversion;
 * pop-up-to setups for three routes; a single-top flag; a null test; and a few pass-through
 * consumers. Each case casts its argument, so the caller must pass the type that matches the
 * index.
 */
package app.navigation.actions;

import app.buycrypto.navigation.PayoutState;
import app.core.util.HtmlText;
import app.files.ui.TransactionRowUiModel;
import app.savings.SavingsAcceptedCurrencyItem;
import app.state.WithdrawalSettingItem;
import app.ui.components.PickerRow;
import com.lordavo.app.feature.alrarex.viewmodel.AlraRexViewModel;
import com.lordavo.app.navigation.routes.GraphRoute;
import com.lordavo.app.navigation.routes.VerifyKycRoute;
import com.zoho.livechat.android.ui.adapters.viewholder.MessagesWidgetSliderViewHolder;
import currency.Currency;
import json.JsonValue;
import jsontext.JsonStrings;
import lambdas.NavigationEvent;
import lambdas.NavigationState;
import navopts.PopUpToFactory;

import java.util.Locale;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.text.CharsKt;

public final class NavigationMapper3 implements Function1 {
    public final int caseIndex;

    @Override
    public final Object invoke(Object obj) {
        // Only index 16 can set this to true; the other cases never read it.
        boolean isNull = false;
        switch (this.caseIndex) {
            case 0:
                return ((Currency) obj).logoUrl;
            case 1:
                return ((PickerRow) obj).key;
            case 2:
                PayoutState.Content content = (PayoutState.Content) obj;
                AlraRexViewModel.Companion companion = AlraRexViewModel.Companion;
                // Passes true where the other payout-state copies pass false, and uses its own
                // trailing int arguments.
                return PayoutState.Content.copy(content, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 0, null, null, null, false, false, false, true, null, null, null, null, null, null, null, false, null, false, 0, false, -134217729, 255);
            case 3:
                return ((Currency) obj).id;
            case 4: {
                Map.Entry entry = (Map.Entry) obj;
                String key = (String) entry.getKey();
                JsonValue value = (JsonValue) entry.getValue();
                StringBuilder sb = new StringBuilder();
                // Builds one JSON object member as text: the key through JsonStrings.appendQuoted,
                // then a colon, then the value's toString(), with no spaces between them.
                JsonStrings.appendQuoted(sb, key);
                sb.append(':');
                sb.append(value);
                return sb.toString();
            }
            case 5:
                return ((TransactionRowUiModel) obj).transaction.id;
            case 6: {
                String name = (String) obj;
                // Title-cases the first letter only: the string is lowercased with Locale.US, then
                // its first char is title-cased if it is lowercase. Example: "BITCOIN" becomes
                // "bitcoin", then "Bitcoin". For "1ST" the result is "1st", since '1' is not
                // lowercase. An empty string is returned as it is.
                String lowerCase = name.toLowerCase(Locale.US);
                if (lowerCase.length() > 0) {
                    StringBuilder sb = new StringBuilder();
                    char charAt = lowerCase.charAt(0);
                    sb.append(Character.isLowerCase(charAt) ? CharsKt.titlecase(charAt, Locale.US) : String.valueOf(charAt));
                    String substring = lowerCase.substring(1);
                    sb.append(substring);
                    return sb.toString();
                }
                return lowerCase;
            }
            case 7: {
                NavigationState navigate = (NavigationState) obj;
                // Pop-up-to the WelviRo flow. Unlike the other two pop-up cases, it also sets
                // singleTop after copying saveState.
                navigate.popUpToRoute = GraphRoute.WelviRoFlow.INSTANCE;
                navigate.inclusive = false;
                NavigationEvent builder = PopUpToFactory.create(navigate, -1);
                builder.inclusive = true;
                Unit unit = Unit.INSTANCE;
                navigate.inclusive = true;
                navigate.saveState = builder.saveState;
                navigate.singleTop = true;
                return Unit.INSTANCE;
            }
            case 8:
                ((Boolean) obj).booleanValue();
                return Unit.INSTANCE;
            case 9: {
                NavigationState navigate = (NavigationState) obj;
                // Pops up to the KYC address form: the route is set, the builder and the state are
                // both marked inclusive, and the builder's saveState is copied back. singleTop is
                // left untouched.
                navigate.popUpToRoute = VerifyKycRoute.AddressForm.INSTANCE;
                navigate.inclusive = false;
                NavigationEvent builder = PopUpToFactory.create(navigate, -1);
                builder.inclusive = true;
                Unit unit = Unit.INSTANCE;
                navigate.inclusive = true;
                navigate.saveState = builder.saveState;
                return Unit.INSTANCE;
            }
            case 10:
                String str = (String) obj;
                return HtmlText.toPlainText(str);
            case 11: {
                // Same as index 6: the same title-casing and the same result for an empty string.
                String name = (String) obj;
                String lowerCase = name.toLowerCase(Locale.US);
                if (lowerCase.length() > 0) {
                    StringBuilder sb = new StringBuilder();
                    char charAt = lowerCase.charAt(0);
                    sb.append(Character.isLowerCase(charAt) ? CharsKt.titlecase(charAt, Locale.US) : String.valueOf(charAt));
                    String substring = lowerCase.substring(1);
                    sb.append(substring);
                    return sb.toString();
                }
                return lowerCase;
            }
            case 12:
                Float it = (Float) obj;
                return MessagesWidgetSliderViewHolder.m(it);
            case 13:
                return ((WithdrawalSettingItem) obj).id;
            case 14:
                NavigationState popUpTo = (NavigationState) obj;
                // Sets singleTop only.
                popUpTo.singleTop = true;
                return Unit.INSTANCE;
            case 15: {
                NavigationState navigate = (NavigationState) obj;
                // Same pop-up sequence as index 9, targeting the sign-up flow route instead.
                navigate.popUpToRoute = GraphRoute.AuthSignUpFlow.INSTANCE;
                navigate.inclusive = false;
                NavigationEvent builder = PopUpToFactory.create(navigate, -1);
                builder.inclusive = true;
                Unit unit = Unit.INSTANCE;
                navigate.inclusive = true;
                navigate.saveState = builder.saveState;
                return Unit.INSTANCE;
            }
            case 16:
                // Returns TRUE for a null argument and FALSE otherwise. No cast is done, so any
                // type is accepted.
                if (obj == null) {
                    isNull = true;
                }
                return Boolean.valueOf(isNull);
            default:
                // Any index outside 0 to 16 lands here and returns the item's name.
                SavingsAcceptedCurrencyItem item = (SavingsAcceptedCurrencyItem) obj;
                return item.name;
        }
    }

    public NavigationMapper3(int caseIndex) {
        this.caseIndex = caseIndex;
    }
}
