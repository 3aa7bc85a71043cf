package app.ui.components;

import com.lordavo.app.navigation.routes.AccountRoute$ChangeName;
import com.lordavo.app.navigation.routes.AccountRoute$TransactionTwoFactorDisableTotpCode;
import com.lordavo.app.navigation.routes.BuyCryptoRoute$BuyTwoFactor;
import com.lordavo.app.navigation.routes.DepositRoute$SelectTransferType;
import com.lordavo.app.navigation.routes.GraphRoute$ExchangeFlow;
import com.lordavo.app.navigation.routes.MainRoute$FundsOnHold;
import com.lordavo.app.navigation.routes.TelvaRoRoute$SelectCrypto;
import com.lordavo.app.navigation.routes.AlraRexRoute$SellTwoFactor;
import com.lordavo.app.navigation.routes.TransactionRoute$TransactionsStatusFilter;
import com.lordavo.app.navigation.routes.VerifyKycMainTabArg;
import com.lordavo.app.navigation.routes.WithdrawCashRoute$WithdrawTwoFactorMethod;

import java.lang.annotation.Annotation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Returns a value selected by kind. Every branch builds its result anew on each call, so a caller
 * that needs one shared instance must keep what it gets.
 */
public final class NavigationRouteRegistry implements Function0 {
    public final int kind;
    public NavigationRouteRegistry(int type) {
        this.kind = type;
    }

    @Override
    public final Object invoke() {
        // Fetched for every kind but used only by kinds 3 and 5.
        t0.v0_2 policy = t0.v0_2.b;
        switch (kind) {
            // Kinds 0 and 1 read a static field and then return null whatever it holds.
            case 0: {
                t0.o1_2 state = PaginationUi.previousIcon;
                Object object = null;
                return object;
            }
            case 1: {
                t0.o1_2 state = ToastHostKt.controllerLocal;
                Object object = null;
                return object;
            }
            case 2: {
                return Of.e_2.b;
            }
            // Kinds 3 and 5 return a new holder starting at FALSE on each call, so two calls never
            // share one.
            case 3: {
                Boolean value = Boolean.FALSE;
                return t0.c1_2.f(value, policy);
            }
            case 4: {
                return Unit.INSTANCE;
            }
            case 5: {
                Boolean value = Boolean.FALSE;
                return t0.c1_2.f(value, policy);
            }
            // Kinds 6 to 14 and the default pair a route singleton with its qualified name,
            // written with '.' where the nested class name has '$'. The name is a literal and does
            // not follow a class rename.
            case 6: {
                return new Nf.r0_2<>("com.lordavo.app.navigation.routes.AccountRoute.ChangeName", AccountRoute$ChangeName.INSTANCE, new Annotation[0]);
            }
            case 7: {
                return new Nf.r0_2<>("com.lordavo.app.navigation.routes.AccountRoute.TransactionTwoFactorDisableTotpCode", AccountRoute$TransactionTwoFactorDisableTotpCode.INSTANCE, new Annotation[0]);
            }
            case 8: {
                return new Nf.r0_2<>("com.lordavo.app.navigation.routes.BuyCryptoRoute.BuyTwoFactor", BuyCryptoRoute$BuyTwoFactor.INSTANCE, new Annotation[0]);
            }
            case 9: {
                return new Nf.r0_2<>("com.lordavo.app.navigation.routes.DepositRoute.SelectTransferType", DepositRoute$SelectTransferType.INSTANCE, new Annotation[0]);
            }
            case 10: {
                return new Nf.r0_2<>("com.lordavo.app.navigation.routes.GraphRoute.ExchangeFlow", GraphRoute$ExchangeFlow.INSTANCE, new Annotation[0]);
            }
            case 11: {
                return new Nf.r0_2<>("com.lordavo.app.navigation.routes.MainRoute.FundsOnHold", MainRoute$FundsOnHold.INSTANCE, new Annotation[0]);
            }
            case 12: {
                return new Nf.r0_2<>("com.lordavo.app.navigation.routes.TelvaRoRoute.SelectCrypto", TelvaRoRoute$SelectCrypto.INSTANCE, new Annotation[0]);
            }
            case 13: {
                return new Nf.r0_2<>("com.lordavo.app.navigation.routes.AlraRexRoute.SellTwoFactor", AlraRexRoute$SellTwoFactor.INSTANCE, new Annotation[0]);
            }
            case 14: {
                return new Nf.r0_2<>("com.lordavo.app.navigation.routes.TransactionRoute.TransactionsStatusFilter", TransactionRoute$TransactionsStatusFilter.INSTANCE, new Annotation[0]);
            }
            case 15: {
                // values() returns a fresh copy of the enum array on each call, in declaration
                // order.
                VerifyKycMainTabArg[] args = VerifyKycMainTabArg.values();
                return new Nf.G_2<>("com.lordavo.app.navigation.routes.VerifyKycMainTabArg", args);
            }
            // Any kind outside 0 to 15, negatives included, lands here.
            default: {
                return new Nf.r0_2<>("com.lordavo.app.navigation.routes.WithdrawCashRoute.WithdrawTwoFactorMethod", WithdrawCashRoute$WithdrawTwoFactorMethod.INSTANCE, new Annotation[0]);
            }
        }
    }
}
