/*
 * Returns a fixed value chosen by index: Unit, a fixed object, the result of c1_2.f, or an r0_2
 * route descriptor built from a route's class name and singleton. The default case builds a
 * TimeZoneItem for each ID the JVM reports, giving each its raw offset, a display name derived
 * from the ID, and a GMT label. It then filters the items on the '/' character in the ID and
 * passes them with a TimeZoneComparator to CollectionsKt.W. The list is rebuilt on every call.
 */
package app.navigation.actions;

import Nf.r0_2;

import com.lordavo.app.navigation.routes.AccountRoute;
import com.lordavo.app.navigation.routes.AuthRoute;
import com.lordavo.app.navigation.routes.DepositRoute;
import com.lordavo.app.navigation.routes.GraphRoute;
import com.lordavo.app.navigation.routes.PaymentRequestRoute;
import com.lordavo.app.navigation.routes.AlraRexRoute;
import com.lordavo.app.navigation.routes.TransactionRoute;
import com.lordavo.app.navigation.routes.WelviRoRoute;
import com.lordavo.app.navigation.routes.WithdrawCashRoute;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

import t0.c1_2;
import t0.v0_2;

import timezone.TimeZoneComparator;
import timezone.TimeZoneItem;

import app.core.util.ValueFormat;
import app.installations.MultiServiceHelper;

import files.FileNameFactory;

public final class ZoneSupplier implements Function0 {
    /**
     * Any index above 13 builds the time zone list.
     */
    public final int index;

    public ZoneSupplier(int i) {
        this.index = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return Unit.INSTANCE;
            case 1:
                return Of.t_2.b;
            case 2:
                return c1_2.f(Boolean.FALSE, v0_2.b);
            case 3:
                // The name string must stay equal to the route class's qualified name.
                return new r0_2<>("com.lordavo.app.navigation.routes.AccountRoute.ChangeCountry", AccountRoute.ChangeCountry.INSTANCE, new Annotation[0]);
            case 4:
                return new r0_2<>("com.lordavo.app.navigation.routes.AccountRoute.TransactionTwoFactorDisableEmailCode", AccountRoute.TransactionTwoFactorDisableEmailCode.INSTANCE, new Annotation[0]);
            case 5:
                return new r0_2<>("com.lordavo.app.navigation.routes.AuthRoute.TwoFactorSetupRequired", AuthRoute.TwoFactorSetupRequired.INSTANCE, new Annotation[0]);
            case 6:
                return new r0_2<>("com.lordavo.app.navigation.routes.DepositRoute.SelectCurrency", DepositRoute.SelectCurrency.INSTANCE, new Annotation[0]);
            case 7:
                return new r0_2<>("com.lordavo.app.navigation.routes.GraphRoute.BuyCryptoFlow", GraphRoute.BuyCryptoFlow.INSTANCE, new Annotation[0]);
            case 8:
                return new r0_2<>("com.lordavo.app.navigation.routes.GraphRoute.WelviRoFlow", GraphRoute.WelviRoFlow.INSTANCE, new Annotation[0]);
            case 9:
                return new r0_2<>("com.lordavo.app.navigation.routes.PaymentRequestRoute.Success", PaymentRequestRoute.Success.INSTANCE, new Annotation[0]);
            case 10:
                return new r0_2<>("com.lordavo.app.navigation.routes.AlraRexRoute.SelectReceiveCurrency", AlraRexRoute.SelectReceiveCurrency.INSTANCE, new Annotation[0]);
            case 11:
                return new r0_2<>("com.lordavo.app.navigation.routes.TransactionRoute.TransactionsCurrencyFilter", TransactionRoute.TransactionsCurrencyFilter.INSTANCE, new Annotation[0]);
            case 12:
                return new r0_2<>("com.lordavo.app.navigation.routes.WelviRoRoute.TwoFactorCode", WelviRoRoute.TwoFactorCode.INSTANCE, new Annotation[0]);
            case 13:
                return new r0_2<>("com.lordavo.app.navigation.routes.WithdrawCashRoute.WithdrawEmailVerification", WithdrawCashRoute.WithdrawEmailVerification.INSTANCE, new Annotation[0]);
            default:
                // Region time zones with a "GMT+hh:mm" label, sorted
                String[] availableIDs = TimeZone.getAvailableIDs();
                // Sized to the ID count because each ID yields one item before filtering.
                ArrayList arrayList = new ArrayList(availableIDs.length);
                int length = availableIDs.length;
                int i = 0;
                while (i < length) {
                    String str = availableIDs[i];
                    i++;
                    // getRawOffset ignores daylight saving, so a zone's label is the same all
                    // year.
                    int rawOffset = TimeZone.getTimeZone(str).getRawOffset();
                    ValueFormat valueFormat = ValueFormat.instance;
                    // toHours truncates toward zero, so -5:30 (-19,800,000 ms) gives -5 hours; the
                    // minute remainder -330 % 60 = -30 is made 30 by abs.
                    long hours = TimeUnit.MILLISECONDS.toHours(rawOffset);
                    long abs = Math.abs(TimeUnit.MILLISECONDS.toMinutes(rawOffset) % 60);
                    String paddedHours;
                    String str2;
                    // Zero counts as positive, so an offset of 0 gets "+"; the sign is held apart
                    // so the hours go to StringsKt.L as a non-negative number.
                    if (hours >= 0) {
                        paddedHours = StringsKt.L(2, String.valueOf(hours));
                        str2 = "+";
                    } else {
                        paddedHours = StringsKt.L(2, String.valueOf(Math.abs(hours)));
                        str2 = "-";
                    }
                    String gmtLabel = FileNameFactory.concat("GMT", MultiServiceHelper.concat(str2, paddedHours), ":", StringsKt.L(2, String.valueOf(abs)));
                    // Underscores in the derived name become spaces.
                    String replace = StringsKt.V('/', str, str).replace('_', ' ');
                    // An empty derived name falls back to the raw ID.
                    if (replace.length() == 0) {
                        replace = str;
                    }
                    arrayList.add(new TimeZoneItem(rawOffset, str, replace, gmtLabel));
                }
                ArrayList arrayList2 = new ArrayList();
                Iterator it = arrayList.iterator();
                while (it.hasNext()) {
                    Object next = it.next();
                    // Items are kept or dropped by StringsKt.A on the ID and '/', in their
                    // original order.
                    if (StringsKt.A(((TimeZoneItem) next).id, '/')) {
                        arrayList2.add(next);
                    }
                }
                // Ordering is applied only after filtering, with a fresh TimeZoneComparator each
                // call.
                return CollectionsKt.W(arrayList2, new TimeZoneComparator<>());
        }
    }
}
