/*
 * Groups sixteen small unrelated callbacks in one Function1, chosen by the selector a fixed at
 * construction: constant results, integer negation, state copies, navigation option setup, value
 * formatting and field lookups. Only a is stored, so every case works from its argument alone plus
 * static calls. Selectors 0 to 14 have their own branch, and any other value falls to the default,
 * which reads a TypedItem's type name.
 */
package app.ui.components;

import com.lordavo.app.core.viewmodel.UexViewModel;
import com.lordavo.app.feature.selriro.viewmodel.SelriRoViewModel;
import com.lordavo.app.navigation.routes.ExchangeRoute$ExchangeConfirm;
import com.lordavo.app.navigation.routes.GraphRoute$Splash;
import com.zoho.livechat.android.ui.adapters.viewholder.MessagesWidgetSliderViewHolder;

import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.FormatStyle;
import java.util.Locale;

import C3.b_2;
import T3.V_2;
import T3.d0_2;
import app.chart.ChartOverviewSectionKt;
import app.core.util.ValueFormat;
import currency.Currency;
import app.filter.EditorState;
import app.filter.WithdrawalEditorErrors;
import app.items.TypedItem;
import app.screen.ScreenState;
import app.wallet.model.WalletBalance;
import app.wallet.model.WalletHoldItem;
import app.withdrawal.ui.WithdrawState;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

public final class RouteActionLambda implements Function1 {
    public final int a;

    public RouteActionLambda(int i) {
        this.a = i;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.a) {
            case 0:
                // Returns TRUE for any argument, including null, without casting it.
                return Boolean.TRUE;
            case 1:
                // Negates the Integer and boxes the result: 5 gives -5, while Integer.MIN_VALUE
                // stays the same because the negation overflows.
                return -((Integer) obj).intValue();
            case 2:
                ScreenState.Content contentState = (ScreenState.Content) obj;
                // Cases 2 and 3 build the same copy of the screen state with identical arguments.
                // The last two ints select, bit by bit, which parameters keep the original's
                // value.
                return ScreenState.Content.copy$default(contentState, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 0, null, null, null, false, false, false, false, null, null, null, null, null, null, null, false, null, false, 0, false, -134217729, 255);
            case 3:
                ScreenState.Content contentState2 = (ScreenState.Content) obj;
                return ScreenState.Content.copy$default(contentState2, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 0, null, null, null, false, false, false, false, null, null, null, null, null, null, null, false, null, false, 0, false, -134217729, 255);
            case 4:
                // Delegates the whole WithdrawState.Content to SelriRoViewModel.mapContent and
                // returns its result.
                return SelriRoViewModel.mapContent((WithdrawState.Content) obj);
            case 5:
                V_2 navOptions = (V_2) obj;
                // Cases 5 and 14 run identical steps and differ only in the route object written
                // to i. f is cleared before b_2.c is called with -1 and set again afterwards, and
                // g receives the b value of the object c returns.
                navOptions.i = ExchangeRoute$ExchangeConfirm.INSTANCE;
                navOptions.f = false;
                d0_2 popUpTo = b_2.c(navOptions, -1);
                popUpTo.a = true;
                Unit unit = Unit.INSTANCE;
                navOptions.f = true;
                navOptions.g = popUpTo.b;
                return Unit.INSTANCE;
            case 6:
                Currency it = (Currency) obj;
                // Returns the balanceUsd value as formatted by
                // ChartOverviewSectionKt.formatApproximateValue.
                return ChartOverviewSectionKt.formatApproximateValue(it.balanceUsd);
            case 7:
                String it2 = (String) obj;
                // Cases 7 and 8 cast the argument to String, which throws for a non-String, and
                // then ignore it, returning Unit.
                return Unit.INSTANCE;
            case 8:
                String it3 = (String) obj;
                return Unit.INSTANCE;
            case 9:
                WalletHoldItem hold = (WalletHoldItem) obj;
                ValueFormat valueFormat = ValueFormat.instance;
                String str = hold.depositAt;
                String string = null;
                // A null depositAt becomes the empty string, and an empty result returns null
                // without parsing.
                String strZ = str != null ? StringsKt.Z(str).toString() : null;
                if (strZ == null) {
                    strZ = "";
                }
                if (strZ.length() != 0) {
                    // parseZonedDateTime may return null, which leaves string null. Otherwise the
                    // instant is moved to the device's default zone and formatted with a medium
                    // date and a short time in US English.
                    ZonedDateTime zonedDateTimeParseZonedDateTime = ValueFormat.parseZonedDateTime(strZ);
                    if (zonedDateTimeParseZonedDateTime != null) {
                        ZonedDateTime zonedDateTimeWithZoneSameInstant = zonedDateTimeParseZonedDateTime.withZoneSameInstant(ZoneId.systemDefault());
                        string = DateTimeFormatter.ofLocalizedDateTime(FormatStyle.MEDIUM, FormatStyle.SHORT).withLocale(Locale.US).format(zonedDateTimeWithZoneSameInstant);
                    }
                }
                return string;
            case 10:
                // Returns the isBase value of the balance's currency.
                return ((WalletBalance) obj).currency.isBase;
            case 11:
                return MessagesWidgetSliderViewHolder.o((Float) obj);
            case 12:
                EditorState contentState3 = (EditorState) obj;
                // Copies the editor state, passing a new WithdrawalEditorErrors built from null
                // arguments and its own trailing int.
                return EditorState.copy$default(contentState3, false, null, null, null, null, false, 0, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, false, new WithdrawalEditorErrors(null, null, null, null, null, null, null, null, null, null, null, null, 4095), 268435455);
            case 13:
                ((Boolean) obj).booleanValue();
                // The Boolean is unboxed first, so a null argument throws before Unit is returned.
                return Unit.INSTANCE;
            case 14:
                V_2 navOptions2 = (V_2) obj;
                navOptions2.i = GraphRoute$Splash.INSTANCE;
                navOptions2.f = false;
                d0_2 popUpTo2 = b_2.c(navOptions2, -1);
                popUpTo2.a = true;
                Unit unit2 = Unit.INSTANCE;
                navOptions2.f = true;
                navOptions2.g = popUpTo2.b;
                return Unit.INSTANCE;
            default:
                // Default branch: returns name() of the item's type, used for selector 15 and any
                // other value without its own case.
                return ((TypedItem) obj).type.name();
        }
    }

    public RouteActionLambda(UexViewModel uexViewModel, int i) {
        this.a = i;
    }
}
