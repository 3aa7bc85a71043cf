/*
 * Two Function2 bodies sit behind one class. The no-argument constructor gives a search predicate
 * over DepositPaymentMethod, and the int constructor gives a preview composable. The predicate
 * tests the query against the method's name and then against its alias, treating a null alias as
 * empty.
 */
package app.buycrypto.form;

import account.DepositPaymentMethod;

import app.ui.preview.WelviRoKt2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

import recompose.ChangedFlags;

import runtime.Composer;

public final class PaymentRequestSearchFilter implements Function2 {
    /**
     * 0 from the no-argument constructor and 1 from the other one.
     */
    public final int classId;

    public PaymentRequestSearchFilter() {
        this.classId = 0;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.classId) {
            case 0:
                DepositPaymentMethod row = (DepositPaymentMethod) obj;
                String query = (String) obj2;
                String str = row.name;
                // The alias is only checked when the name does not match
                boolean matches = true;
                if (!StringsKt.z(true, str, query)) {
                    String str2 = row.alias;
                    if (str2 == null) {
                        // A null alias is replaced, so StringsKt.z never receives null here.
                        str2 = "";
                    }
                    matches = StringsKt.z(true, str2, query);
                }
                return Boolean.valueOf(matches);
            default:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                WelviRoKt2.WelviRoPreview(ChangedFlags.updateChangedFlags(1), composer);
                return Unit.INSTANCE;
        }
    }

    /**
     * Any int value gives selector 1; the parameter itself is not read.
     */
    public PaymentRequestSearchFilter(int i) {
        this.classId = 1;
    }
}
