/*
 * Bundles four callbacks, chosen by kind, over up to three captured values held as Object. Kind 0
 * comes from the typed constructor: it turns a position into a chart index and stores that index
 * through setValue. Kind 1, kind 2 and any other kind come from the five-argument constructor and
 * replay ExchangeScreens.showWalletRow, SupportLiveChatScreen and PromotionOverlay with the
 * captured values. Each case casts the fields to fixed types, so values that do not match their
 * kind fail with ClassCastException.
 */
package app.ui.components;

import app.account.AccountHomeSnapshot;
import app.exchange.model.CreateExchangeResult;
import account.ui.SupportLiveChatScreenKt;
import exchange.ui.ExchangeScreens;
import onboarding.PromotionOverlayKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposeBindingLambda implements Function2 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public ComposeBindingLambda(ChartLayout chartLayout, X0.F_2 layoutSize, t0.k0_2 selectedIndex) {
        this.kind = 0;
        this.first = chartLayout;
        this.second = layoutSize;
        this.third = selectedIndex;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                X0.x_2 drawScope = (X0.x_2) obj;
                L0.d_2 densityScope = (L0.d_2) obj2;
                // fD is read from field c of the first argument through L0.d_2.d. The second
                // argument is cast to L0.d_2 but not read after that.
                float fD = L0.d_2.d(drawScope.c);
                // Takes the high 32 bits of the value from a() as an int, which is then passed as
                // a float. For example, (300L << 32) | 500 gives 300.
                int size = (int) (((X0.F_2) this.second).a() >> 32);
                Integer numA = ((ChartLayout) this.first).indexAt(fD, (float) size);
                ((t0.k0_2) this.third).setValue(numA);
                return Unit.INSTANCE;
            case 1:
                t0.k_2 composer = (t0.k_2) obj;
                ((Integer) obj2).getClass();
                int iUpdateChangedFlags = C7.d_2.q(1);
                ExchangeScreens.showWalletRow((String) this.first, (CreateExchangeResult) this.second, (androidx.compose.ui.d_2.a_2) this.third, composer, iUpdateChangedFlags);
                return Unit.INSTANCE;
            case 2:
                t0.k_2 composer2 = (t0.k_2) obj;
                ((Integer) obj2).getClass();
                int iUpdateChangedFlags2 = C7.d_2.q(1);
                SupportLiveChatScreenKt.SupportLiveChatScreen((AccountHomeSnapshot) this.first, (Function0) this.second, (Function0) this.third, composer2, iUpdateChangedFlags2);
                return Unit.INSTANCE;
            default:
                t0.k_2 composer3 = (t0.k_2) obj;
                ((Integer) obj2).getClass();
                int iUpdateChangedFlags3 = C7.d_2.q(1);
                PromotionOverlayKt.PromotionOverlay((Function0) this.first, (Function0) this.second, (androidx.compose.ui.d_2.a_2) this.third, composer3, iUpdateChangedFlags3);
                return Unit.INSTANCE;
        }
    }

    public ComposeBindingLambda(Object obj, Object obj2, Object obj3, int i, int i2) {
        this.kind = i2;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }
}
