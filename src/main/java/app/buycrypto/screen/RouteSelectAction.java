/*
 * Turns a verification next step into a route request on the held controller. Type 0 picks
 * buy-flow screens, and any other type picks exchange-flow screens. A null next step does nothing
 * in both branches, and an unmatched value throws NoWhenBranchMatchedException.
 */
package app.buycrypto.screen;

import T3.S_2;
import T3.m_2;

import app.exchange.navigation.EmailAndTotpScreenContent;

import com.lordavo.app.navigation.routes.BuyCryptoRoute$BuyEmailVerification;
import com.lordavo.app.navigation.routes.BuyCryptoRoute$BuyTwoFactor;
import com.lordavo.app.navigation.routes.ExchangeRoute$ExchangeEmailVerification;
import com.lordavo.app.navigation.routes.ExchangeRoute$ExchangeTwoFactor;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import verification.AlraRexNextStep;

public final class RouteSelectAction implements Function0 {
    public final int type;
    public final AlraRexNextStep nextStep;
    public final S_2 navController;

    /**
     * The type code is the last parameter, although it is the first field assigned.
     */
    public RouteSelectAction(AlraRexNextStep alraRexNextStep, S_2 navController, int i) {
        this.type = i;
        this.nextStep = alraRexNextStep;
        this.navController = navController;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                AlraRexNextStep alraRexNextStep = this.nextStep;
                if (alraRexNextStep != null) {
                    // Uses the enum's declaration order directly: ordinal 0 requests email
                    // verification, 1 requests the two-factor screen, and anything else throws.
                    // Reordering the enum constants therefore changes this mapping.
                    int ordinal = alraRexNextStep.ordinal();
                    Object route;
                    if (ordinal == 0) {
                        route = BuyCryptoRoute$BuyEmailVerification.INSTANCE;
                    } else if (ordinal == 1) {
                        route = BuyCryptoRoute$BuyTwoFactor.INSTANCE;
                    } else {
                        throw new NoWhenBranchMatchedException();
                    }
                    m_2.q(this.navController, route, null, 6);
                }
                return Unit.INSTANCE;
            default:
                AlraRexNextStep alraRexNextStep2 = this.nextStep;
                // This branch maps through the switch-map array rather than the raw ordinal. Null
                // gives -1 and no request, 1 selects email verification, 2 selects two-factor, and
                // any other value throws.
                int index = alraRexNextStep2 == null ? -1 : EmailAndTotpScreenContent.EmailAndTotpSwitchMap.$SwitchMap$verification$AlraRexNextStep[alraRexNextStep2.ordinal()];
                if (index != -1) {
                    S_2 navController = this.navController;
                    if (index != 1) {
                        if (index != 2) {
                            throw new NoWhenBranchMatchedException();
                        }
                        m_2.q(navController, ExchangeRoute$ExchangeTwoFactor.INSTANCE, null, 6);
                    } else {
                        m_2.q(navController, ExchangeRoute$ExchangeEmailVerification.INSTANCE, null, 6);
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
