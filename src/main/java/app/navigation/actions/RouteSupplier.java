/*
 * Returns a Function0 whose index picks one of several fixed values, so one class can serve many
 * suppliers. Cases 5 to 15 each build an r0_2 from a route's fully qualified class name, its
 * singleton instance and an empty annotation array. Cases 0, 2 and 4 return the result of c1_2.f
 * with v0_2.b, and the other cases return fixed objects. Every call computes its value afresh, and
 * nothing is cached in the instance.
 */
package app.navigation.actions;

import Nf.r0_2;

import com.lordavo.app.navigation.routes.AccountRoute;
import com.lordavo.app.navigation.routes.AuthRoute;
import com.lordavo.app.navigation.routes.DepositRoute;
import com.lordavo.app.navigation.routes.GraphRoute;
import com.lordavo.app.navigation.routes.PaymentRequestRoute;
import com.lordavo.app.navigation.routes.AlraRexRoute;
import com.lordavo.app.navigation.routes.TicketRoute;
import com.lordavo.app.navigation.routes.WelviRoRoute;
import com.lordavo.app.navigation.routes.WithdrawCashRoute;

import java.lang.annotation.Annotation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import t0.c1_2;
import t0.v0_2;

public final class RouteSupplier implements Function0 {
    /**
     * Fixed at construction; any index outside 0 to 15 yields Unit, the same as case 1.
     */
    public final int index;

    public RouteSupplier(int i) {
        this.index = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.index) {
            case 0:
                // Cases 0 and 2 make the same call; case 4 differs only by passing null instead of
                // false.
                return c1_2.f(Boolean.FALSE, v0_2.b);
            case 1:
                return Unit.INSTANCE;
            case 2:
                return c1_2.f(Boolean.FALSE, v0_2.b);
            case 3:
                return Of.B_2.b;
            case 4:
                return c1_2.f(null, v0_2.b);
            case 5:
                // The class name is a literal string, so renaming or moving the route class
                // without updating it leaves the two out of step.
                return new r0_2<>("com.lordavo.app.navigation.routes.AccountRoute.ChangeAddress2", AccountRoute.ChangeAddress2.INSTANCE, new Annotation[0]);
            case 6:
                return new r0_2<>("com.lordavo.app.navigation.routes.AccountRoute.SupportLiveChat", AccountRoute.SupportLiveChat.INSTANCE, new Annotation[0]);
            case 7:
                return new r0_2<>("com.lordavo.app.navigation.routes.AuthRoute.SignUpStep2", AuthRoute.SignUpStep2.INSTANCE, new Annotation[0]);
            case 8:
                return new r0_2<>("com.lordavo.app.navigation.routes.DepositRoute.DepositConfirm", DepositRoute.DepositConfirm.INSTANCE, new Annotation[0]);
            case 9:
                return new r0_2<>("com.lordavo.app.navigation.routes.GraphRoute.AuthForgotPasswordFlow", GraphRoute.AuthForgotPasswordFlow.INSTANCE, new Annotation[0]);
            case 10:
                return new r0_2<>("com.lordavo.app.navigation.routes.GraphRoute.TransactionsFlow", GraphRoute.TransactionsFlow.INSTANCE, new Annotation[0]);
            case 11:
                return new r0_2<>("com.lordavo.app.navigation.routes.PaymentRequestRoute.Create", PaymentRequestRoute.Create.INSTANCE, new Annotation[0]);
            case 12:
                return new r0_2<>("com.lordavo.app.navigation.routes.AlraRexRoute.SelectCrypto", AlraRexRoute.SelectCrypto.INSTANCE, new Annotation[0]);
            case 13:
                return new r0_2<>("com.lordavo.app.navigation.routes.TicketRoute.List", TicketRoute.List.INSTANCE, new Annotation[0]);
            case 14:
                return new r0_2<>("com.lordavo.app.navigation.routes.WelviRoRoute.TaxResidency", WelviRoRoute.TaxResidency.INSTANCE, new Annotation[0]);
            case 15:
                return new r0_2<>("com.lordavo.app.navigation.routes.WithdrawCashRoute.WithdrawConfirm", WithdrawCashRoute.WithdrawConfirm.INSTANCE, new Annotation[0]);
            default:
                return Unit.INSTANCE;
        }
    }
}
