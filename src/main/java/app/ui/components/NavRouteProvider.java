package app.ui.components;

import com.lordavo.app.navigation.routes.AccountRoute$ChangeAddress1;
import com.lordavo.app.navigation.routes.AccountRoute$StatePicker;
import com.lordavo.app.navigation.routes.AuthRoute$SignUpStep1;
import com.lordavo.app.navigation.routes.DepositRoute$DepositComplete;
import com.lordavo.app.navigation.routes.GraphRoute$Auth;
import com.lordavo.app.navigation.routes.GraphRoute$StakingUexcFlow;
import com.lordavo.app.navigation.routes.PaymentRequestRoute$Confirm;
import com.lordavo.app.navigation.routes.AlraRexRoute$ReceiveAccount;
import com.lordavo.app.navigation.routes.TicketRoute$Create;
import com.lordavo.app.navigation.routes.WelviRoRoute$Start;
import com.lordavo.app.navigation.routes.WithdrawCashRoute$WithdrawComplete;

import java.lang.annotation.Annotation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Lazily creates one value chosen by {@code variant}: state holders, the crash reporter
 * component or the serializer of a navigation route object.
 */
public final class NavRouteProvider implements Function0 {
    /**
     * Callers pick the value by this number alone, so renumbering a case changes what every
     * existing caller receives.
     */
    public final int variant;

    public NavRouteProvider(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke() {
        // Variants 0 and 4 both yield Unit, and 2, 3 and 5 make the same call; they stay separate
        // numbers so each caller keeps its own index.
        switch (this.variant) {
            case 0:
                return Unit.INSTANCE;
            case 1:
                {
                    // A missing component ends here with a NullPointerException carrying the
                    // message below, rather than handing null to the caller.
                    b8.c_2 crashlytics = U7.e_2.c().b(b8.c_2.class);
                    if (crashlytics == null) {
                        throw new NullPointerException("FirebaseCrashlytics component is not present.");
                    }
                    return crashlytics;
                }
            case 2:
                return t0.c1_2.f(Boolean.FALSE, t0.v0_2.b);
            case 3:
                return t0.c1_2.f(Boolean.FALSE, t0.v0_2.b);
            case 4:
                return Unit.INSTANCE;
            case 5:
                return t0.c1_2.f(Boolean.FALSE, t0.v0_2.b);
            case 6:
                // Route names put '.' before the nested type, the Kotlin qualified form, not the
                // JVM '$' form seen in the imports. A new serializer is built on every call.
                return new Nf.r0_2<>("com.lordavo.app.navigation.routes.AccountRoute.ChangeAddress1", AccountRoute$ChangeAddress1.INSTANCE, new Annotation[0]);
            case 7:
                return new Nf.r0_2<>("com.lordavo.app.navigation.routes.AccountRoute.StatePicker", AccountRoute$StatePicker.INSTANCE, new Annotation[0]);
            case 8:
                return new Nf.r0_2<>("com.lordavo.app.navigation.routes.AuthRoute.SignUpStep1", AuthRoute$SignUpStep1.INSTANCE, new Annotation[0]);
            case 9:
                return new Nf.r0_2<>("com.lordavo.app.navigation.routes.DepositRoute.DepositComplete", DepositRoute$DepositComplete.INSTANCE, new Annotation[0]);
            case 10:
                return new Nf.r0_2<>("com.lordavo.app.navigation.routes.GraphRoute.Auth", GraphRoute$Auth.INSTANCE, new Annotation[0]);
            case 11:
                return new Nf.r0_2<>("com.lordavo.app.navigation.routes.GraphRoute.StakingUexcFlow", GraphRoute$StakingUexcFlow.INSTANCE, new Annotation[0]);
            case 12:
                return new Nf.r0_2<>("com.lordavo.app.navigation.routes.PaymentRequestRoute.Confirm", PaymentRequestRoute$Confirm.INSTANCE, new Annotation[0]);
            case 13:
                return new Nf.r0_2<>("com.lordavo.app.navigation.routes.AlraRexRoute.ReceiveAccount", AlraRexRoute$ReceiveAccount.INSTANCE, new Annotation[0]);
            case 14:
                return new Nf.r0_2<>("com.lordavo.app.navigation.routes.TicketRoute.Create", TicketRoute$Create.INSTANCE, new Annotation[0]);
            case 15:
                return new Nf.r0_2<>("com.lordavo.app.navigation.routes.WelviRoRoute.Start", WelviRoRoute$Start.INSTANCE, new Annotation[0]);
            // Every variant not listed, including 16 and any negative number, falls through to the
            // WithdrawComplete serializer.
            default:
                return new Nf.r0_2<>("com.lordavo.app.navigation.routes.WithdrawCashRoute.WithdrawComplete", WithdrawCashRoute$WithdrawComplete.INSTANCE, new Annotation[0]);
        }
    }
}
