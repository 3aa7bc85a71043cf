/*
 * Bundles several unrelated no-argument screen callbacks into one Function0 class, choosing the
 * behaviour from an integer type fixed at construction. Each branch casts receiver and argument to
 * the classes it expects, so the type code and the objects passed in must agree or invoke fails
 * with a ClassCastException. Branches update view models, write preferences, or hand a route
 * object to m_2.q or to p on the argument. Every branch returns Unit, and an instance is immutable
 * once built.
 */
package app.buycrypto.screen;

import T3.S_2;
import T3.j;
import T3.m_2;

import android.content.SharedPreferences;

import app.account.AccountSetupUser;
import app.analytics.RouteActionFunction;
import app.exchange.state.ExchangeState;
import app.navigation.actions.SelriRoStateUpdate;
import app.prefs.CompletionStore;
import app.welviro.WelviRoState;
import app.wallet.WalletDetailState;
import app.wallet.model.WalletBalance;
import app.wallet2.WalletDetailComponents;

import buycrypto.coroutines.OnCheckoutClosedCoroutine;

import com.lordavo.app.feature.auth.register.viewmodel.SignUpViewModel;
import com.lordavo.app.feature.buycrypto.viewmodel.BuyCryptoViewModel;
import com.lordavo.app.feature.common.viewmodel.TwoFactorSetupViewModel;
import com.lordavo.app.feature.selriro.viewmodel.SelriRoViewModel;
import com.lordavo.app.feature.welviro.viewmodel.WelviRoViewModel;
import com.lordavo.app.navigation.routes.AuthRoute$SignUpStep2;
import com.lordavo.app.navigation.routes.GraphRoute$DepositFlow;
import com.lordavo.app.navigation.routes.GraphRoute$Main;
import com.lordavo.app.navigation.routes.WelviRoRoute$TwoFactorCode;

import currency.Currency;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

import t0.k0_2;

import yf.u0_2;

public final class NavigateAction implements Function0 {
    /**
     * Selects the branch in invoke: codes 0 to 7 each have their own case, and any other value
     * falls through to the sign-up branch.
     */
    public final int type;
    public final Object receiver;
    public final Object argument;

    /**
     * Generic constructor: what obj and obj2 must be depends entirely on i, as the casts in invoke
     * show.
     */
    public NavigateAction(int i, Object obj, Object obj2) {
        this.type = i;
        this.receiver = obj;
        this.argument = obj2;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                BuyCryptoViewModel buyCryptoViewModel = (BuyCryptoViewModel) this.receiver;
                buyCryptoViewModel.runInViewModelScope(new OnCheckoutClosedCoroutine(buyCryptoViewModel, null));
                ((S_2) this.argument).r();
                return Unit.INSTANCE;
            case 1:
                ((Function1) this.receiver).invoke(this.argument);
                return Unit.INSTANCE;
            case 2:
                SelriRoViewModel selriRoViewModel = (SelriRoViewModel) this.receiver;
                // Clears pendingNavigation and, only when a scheduled job exists, calls p(null) on
                // it; both happen before the state update is dispatched, and a null job is simply
                // skipped.
                selriRoViewModel.pendingNavigation = null;
                u0_2 job = selriRoViewModel.scheduledJob;
                if (job != null) {
                    job.p(null);
                }
                selriRoViewModel.dispatch(new SelriRoStateUpdate(5));
                ((S_2) this.argument).r();
                return Unit.INSTANCE;
            case 3:
                ((k0_2) this.argument).setValue(Boolean.FALSE);
                f.k_2 request = f.l_2.a();
                ((d.n_2) this.receiver).a(request);
                return Unit.INSTANCE;
            case 4:
                ExchangeState exchangeState = (ExchangeState) ((k0_2) this.receiver).getValue();
                ExchangeState.Content content = exchangeState instanceof ExchangeState.Content ? (ExchangeState.Content) exchangeState : null;
                Currency currency;
                String string;
                // The code is kept only when the state is Content and fromCurrency and its code
                // are non-null and the H check passes. A non-Content state or a null fromCurrency
                // yields null, and the deposit route is still requested with nothing saved.
                if (content == null || (currency = content.fromCurrency) == null || (string = currency.code) == null || StringsKt.H(string)) {
                    string = null;
                }
                m_2 navController = (S_2) this.argument;
                // Hands the chosen currency to the deposit flow through the current entry's saved state.
                if (string != null && !StringsKt.H(string)) {
                    j navBackStackEntry = navController.i();
                    if (navBackStackEntry != null) {
                        androidx.lifecycle.H_2 savedStateHandle = navBackStackEntry.b();
                        if (savedStateHandle != null) {
                            savedStateHandle.e(string, "wallet_context_currency_code");
                        }
                    }
                }
                m_2.q(navController, GraphRoute$DepositFlow.INSTANCE, null, 6);
                return Unit.INSTANCE;
            case 5:
                WelviRoViewModel welviRoViewModel = (WelviRoViewModel) this.receiver;
                // The user id comes from the current account. With no account, numValueOf is null
                // and no preference is written.
                AccountSetupUser accountSetupUser = ((WelviRoState) welviRoViewModel.state.getValue()).account;
                Integer numValueOf = accountSetupUser != null ? accountSetupUser.userId : null;
                CompletionStore completionStore = welviRoViewModel.completionStore;
                if (numValueOf == null) {
                    completionStore.getClass();
                } else {
                    SharedPreferences sharedPreferences = completionStore.prefs;
                    SharedPreferences.Editor editorEdit = sharedPreferences.edit();
                    // For user 42 this stores ready_complete_shown_42 as true and the key from
                    // CompletionStore.keyFor(42) as false in one editor. The apply() call writes
                    // asynchronously.
                    editorEdit.putBoolean("ready_complete_shown_" + numValueOf.intValue(), true);
                    editorEdit.putBoolean(CompletionStore.keyFor(numValueOf), false);
                    editorEdit.apply();
                }
                ((S_2) this.argument).p(GraphRoute$Main.INSTANCE, new RouteActionFunction(9));
                return Unit.INSTANCE;
            case 6:
                // The two-factor code route is requested only when canProceed() is true; otherwise
                // the call does nothing.
                if (((TwoFactorSetupViewModel) this.receiver).canProceed()) {
                    m_2.q((S_2) this.argument, WelviRoRoute$TwoFactorCode.INSTANCE, null, 6);
                }
                return Unit.INSTANCE;
            case 7:
                // When no wallet can be extracted from the state, the callback is never invoked.
                WalletBalance walletBalanceExtractWallet = WalletDetailComponents.extractWallet((WalletDetailState) this.argument);
                if (walletBalanceExtractWallet != null) {
                    ((Function1) this.receiver).invoke(walletBalanceExtractWallet);
                }
                return Unit.INSTANCE;
            default:
                // Default branch, reached for type 8 and any other unlisted code. The next sign-up
                // step is requested only when validateProfile() returns true.
                if (((SignUpViewModel) this.receiver).validateProfile()) {
                    m_2.q((S_2) this.argument, AuthRoute$SignUpStep2.INSTANCE, null, 6);
                }
                return Unit.INSTANCE;
        }
    }

    /**
     * Dedicated constructor for type 4. The parameters arrive as (navController, exchangeState)
     * but are stored as argument and receiver, which matches the casts in case 4.
     */
    public NavigateAction(S_2 navController, k0_2 exchangeState) {
        this.type = 4;
        this.argument = navController;
        this.receiver = exchangeState;
    }
}
