package app.ui.components;

import com.lordavo.app.navigation.routes.AccountRoute$ChangeCity;
import com.lordavo.app.navigation.routes.AccountRoute$SupportTickets;
import com.lordavo.app.navigation.routes.AuthRoute$TwoFactorMethodSelection;
import com.lordavo.app.navigation.routes.DepositRoute$DepositCreate;
import com.lordavo.app.navigation.routes.GraphRoute$AuthSignUpFlow;
import com.lordavo.app.navigation.routes.GraphRoute$UexCoinFlow;
import com.lordavo.app.navigation.routes.PaymentRequestRoute$List;
import com.lordavo.app.navigation.routes.AlraRexRoute$SelectNetwork;
import com.lordavo.app.navigation.routes.TransactionRoute$Transactions;
import com.lordavo.app.navigation.routes.WelviRoRoute$Tier2;
import com.lordavo.app.navigation.routes.WithdrawCashRoute$WithdrawCreate;

import java.lang.annotation.Annotation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Returns a value picked by kind; kinds 2 and 4 return Unit, and kinds 0, 1, 5 and 6 and up create
 * a new object on each call.
 */
public final class RouteProviderFactory implements Function0 {
    public final int kind;

    public RouteProviderFactory(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return new BackgroundHostConfig(0);
            case 1:
                // Kinds 1 and 5 differ only in the initial value, false versus null; both pass
                // t0.v0_2.b as the second argument.
                return t0.c1_2.f(Boolean.FALSE, t0.v0_2.b);
            case 2:
                return Unit.INSTANCE;
            case 3:
                return Of.w_2.b;
            case 4:
                return Unit.INSTANCE;
            case 5:
                return t0.c1_2.f(null, t0.v0_2.b);
            case 6:
                // Each name is the route's qualified class name with '.' in place of '$', paired
                // with its singleton instance and no annotations; a renamed route must update
                // both.
                return new Nf.r0_2<>("com.lordavo.app.navigation.routes.AccountRoute.ChangeCity", AccountRoute$ChangeCity.INSTANCE, new Annotation[0]);
            case 7:
                return new Nf.r0_2<>("com.lordavo.app.navigation.routes.AccountRoute.SupportTickets", AccountRoute$SupportTickets.INSTANCE, new Annotation[0]);
            case 8:
                return new Nf.r0_2<>("com.lordavo.app.navigation.routes.AuthRoute.TwoFactorMethodSelection", AuthRoute$TwoFactorMethodSelection.INSTANCE, new Annotation[0]);
            case 9:
                return new Nf.r0_2<>("com.lordavo.app.navigation.routes.DepositRoute.DepositCreate", DepositRoute$DepositCreate.INSTANCE, new Annotation[0]);
            case 10:
                return new Nf.r0_2<>("com.lordavo.app.navigation.routes.GraphRoute.AuthSignUpFlow", GraphRoute$AuthSignUpFlow.INSTANCE, new Annotation[0]);
            case 11:
                return new Nf.r0_2<>("com.lordavo.app.navigation.routes.GraphRoute.UexCoinFlow", GraphRoute$UexCoinFlow.INSTANCE, new Annotation[0]);
            case 12:
                return new Nf.r0_2<>("com.lordavo.app.navigation.routes.PaymentRequestRoute.List", PaymentRequestRoute$List.INSTANCE, new Annotation[0]);
            case 13:
                return new Nf.r0_2<>("com.lordavo.app.navigation.routes.AlraRexRoute.SelectNetwork", AlraRexRoute$SelectNetwork.INSTANCE, new Annotation[0]);
            case 14:
                return new Nf.r0_2<>("com.lordavo.app.navigation.routes.TransactionRoute.Transactions", TransactionRoute$Transactions.INSTANCE, new Annotation[0]);
            case 15:
                return new Nf.r0_2<>("com.lordavo.app.navigation.routes.WelviRoRoute.Tier2", WelviRoRoute$Tier2.INSTANCE, new Annotation[0]);
            // Any kind above 15 falls through to the withdraw route.
            default:
                return new Nf.r0_2<>("com.lordavo.app.navigation.routes.WithdrawCashRoute.WithdrawCreate", WithdrawCashRoute$WithdrawCreate.INSTANCE, new Annotation[0]);
        }
    }
}
