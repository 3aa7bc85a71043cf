/*
 * Bundles nine callbacks behind one Function0, chosen by kind, with target and argument cast in
 * each branch as in ActionRunner. Most branches forward to a view model or navigation helper and
 * return Unit.INSTANCE. Kind 3 instead returns the SerialDescriptor built by i_2.b, so a caller
 * using that kind gets a descriptor back rather than Unit.
 */
package app.navigation.actions;

import Jf.h_2;
import Lf.d_2;
import Lf.i_2;

import T3.S_2;
import T3.m_2;

import androidx.lifecycle.O_2;

import app.account.flow.CompleteAccountSetupRefreshCoroutine;
import app.buycrypto.navigation.PayoutState;
import app.core.util.AmountInputAction;
import app.exchange.navigation.ExchangeNavigationHelper;
import app.home.balance.ScreenResumedCoroutine;
import app.paymentrequest.PaymentRequest;
import app.ui.components.ExchangeSource;
import app.ui.components.MultiActionMapper;
import app.welviro.navigation.SecurityFlowType;
import app.welviro.navigation.WelviRoFlowNavigation;
import app.withdrawal.ui.WithdrawState;
import exchange.coroutines.ScreenResumedJob;
import t0.k0_2;
import yf.f_2;
import yf.u0_2;

import com.lordavo.app.feature.account.viewmodel.CompleteAccountSetupViewModel;
import com.lordavo.app.feature.exchange.viewmodel.ExchangeViewModel;
import com.lordavo.app.feature.home.viewmodel.HomeViewModel;
import com.lordavo.app.feature.alrarex.viewmodel.AlraRexViewModel;
import com.lordavo.app.feature.selriro.viewmodel.SelriRoViewModel;
import com.lordavo.app.navigation.routes.GraphRoute$ExchangeFlow;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlinx.serialization.descriptors.SerialDescriptor;

/** UI callbacks in one class; {@link #kind} selects the one that runs. */
public final class UiAction implements Function0 {
    /**
     * Values 0 to 7 select branches; every other value runs the default branch, which needs a
     * Function1 target and a PaymentRequest argument.
     */
    public final int kind;
    public final Object target;
    public final Object argument;

    public UiAction(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final Object invoke() {
        Object argument = this.argument;
        Object target = this.target;
        switch (this.kind) {
            case 0: {
                // Kind 0 does the same as kind 0 of ActionRunner: the pending code from the
                // PayoutState.Content goes to AlraRexViewModel.submitTotpCode.
                String pendingTotpCode = ((PayoutState.Content) argument).pendingTotpCode;
                AlraRexViewModel alraRexViewModel = (AlraRexViewModel) target;
                alraRexViewModel.submitTotpCode(pendingTotpCode);
                return Unit.INSTANCE;
            }
            case 1: {
                SelriRoViewModel selriRoViewModel = (SelriRoViewModel) target;
                // The pending submission is cleared and any existing submitJob gets p(null) before
                // AmountInputAction(1) is sent, and r is then called on the S_2 argument. When
                // there is no job, the p call is skipped.
                selriRoViewModel.pendingSubmission = null;
                u0_2 job = selriRoViewModel.submitJob;
                if (job != null) {
                    job.p(null);
                }
                selriRoViewModel.onAction(new AmountInputAction(1));
                ((S_2) argument).r();
                return Unit.INSTANCE;
            }
            case 2: {
                // Kind 2 reads the state holder when invoked; a state that is not Content and a
                // null code both become "", so submitTotpCode never receives null from here.
                Object value = ((k0_2) argument).getValue();
                WithdrawState.Content content = value instanceof WithdrawState.Content ? (WithdrawState.Content) value : null;
                String pendingTotpCode2 = content != null ? content.pendingTotpCode : null;
                if (pendingTotpCode2 == null) {
                    pendingTotpCode2 = "";
                }
                ((SelriRoViewModel) target).submitTotpCode(pendingTotpCode2);
                return Unit.INSTANCE;
            }
            case 3: {
                // The target string and d_2.b_2.a go to i_2.b with an empty SerialDescriptor array
                // and a MultiActionMapper(2, ...) wrapping the h_2 argument.
                SerialDescriptor descriptor = i_2.b((String) target, d_2.b_2.a, new SerialDescriptor[0], new MultiActionMapper(2, (h_2) argument));
                return descriptor;
            }
            case 4: {
                ((ExchangeViewModel) target).resetState(true);
                // The calls run in this order: resetState(true) first, then m_2.s with
                // GraphRoute$ExchangeFlow and true, then navigateToExchange with the source Home.
                ExchangeSource exchangeSource = ExchangeSource.Home;
                GraphRoute$ExchangeFlow graphRoute$ExchangeFlow = GraphRoute$ExchangeFlow.INSTANCE;
                S_2 navController = (S_2) argument;
                m_2.s(navController, graphRoute$ExchangeFlow, true);
                ExchangeNavigationHelper.navigateToExchange(navController, exchangeSource);
                return Unit.INSTANCE;
            }
            case 5:
                // Kind 5 passes the S_2 target and the string argument to navigateToStep with the
                // flow type TWO_FACTOR_SETUP.
                WelviRoFlowNavigation.navigateToStep((S_2) target, SecurityFlowType.TWO_FACTOR_SETUP, (String) argument);
                return Unit.INSTANCE;
            case 6: {
                HomeViewModel homeViewModel = (HomeViewModel) target;
                // Two separate coroutines go to f_2.i, one for each view model, each paired with
                // O_2.a of its own view model.
                f_2.i(O_2.a(homeViewModel), null, null, new ScreenResumedCoroutine(homeViewModel, null), 3);
                ExchangeViewModel exchangeViewModel = (ExchangeViewModel) argument;
                f_2.i(O_2.a(exchangeViewModel), null, null, new ScreenResumedJob(exchangeViewModel, null), 3);
                return Unit.INSTANCE;
            }
            case 7: {
                ((k0_2) argument).setValue(Boolean.TRUE);
                // The k0_2 flag is set to true before the refresh coroutine is handed to f_2.i.
                CompleteAccountSetupViewModel completeAccountSetupViewModel = (CompleteAccountSetupViewModel) target;
                f_2.i(O_2.a(completeAccountSetupViewModel), null, null, new CompleteAccountSetupRefreshCoroutine(completeAccountSetupViewModel, null), 3);
                return Unit.INSTANCE;
            }
            // The default branch passes only the request's id, not the PaymentRequest itself, to
            // the Function1.
            default:
                ((Function1) target).invoke(((PaymentRequest) argument).id);
                return Unit.INSTANCE;
        }
    }
}
