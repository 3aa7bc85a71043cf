/*
 * Runs one of seven no-argument actions chosen by kind, using target and argument cast to the
 * types that branch expects. Kinds 0 and 2 forward the argument to a Function1. Kind 1 confirms
 * and sends through a SelriRoViewModel, kind 3 submits a pending TOTP code to an
 * ExchangeViewModel, and kind 4 clears a flag and launches a route. Kind 5 returns the result of
 * SalesIQApplicationManager.d. Any other kind filters a typed code, writes it into the account
 * flow state, then either reports an error or submits it. A mismatched kind and argument pair
 * throws ClassCastException.
 */
package app.ui.components;

import app.selriro.nav.ViewModelEventHandler;
import app.exchange.state.ExchangeState;
import app.account2.AccountFlowState;
import com.lordavo.app.core.viewmodel.UexViewModel;
import com.lordavo.app.feature.account.viewmodel.AccountFlowViewModel;
import com.lordavo.app.feature.exchange.viewmodel.ExchangeViewModel;
import com.lordavo.app.feature.selriro.viewmodel.OnConfirmAndSend;
import com.lordavo.app.feature.selriro.viewmodel.SelriRoViewModel;
import com.zoho.commons.OnInitCompleteListener;
import com.zoho.livechat.android.listeners.InitListener;
import com.zoho.livechat.android.operation.SalesIQApplicationManager;
import androidx.lifecycle.ViewModelKt;
import coroutines.CoroutineLauncher;
import lambdas.NavController;
import home.overview.HomeNewsItem;
import currency.Currency;
import activity.ActivityLauncher;
import flow.MutableStateFlow;
import navigation.CoinsLongKey;
import navigation.NavRouteFactory;
import runtime.MutableState;
import selriro.SelriRoState;

import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ViewModelAction implements Function0 {
    public final int kind;
    public final Object target;   // callback, view model, launcher or init listener, depending on kind
    public final Object argument; // value, nav controller, state, content or init-complete listener, depending on kind

    public ViewModelAction(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        SelriRoState.Content selriRoContent;
        AccountFlowState.AccountState mfaContent;
        Set set;
        switch (this.kind) {
            case 0:
                ((Function1) this.target).invoke((HomeNewsItem) this.argument);
                return Unit.INSTANCE;

            case 1:
                SelriRoViewModel selriRoViewModel = (SelriRoViewModel) this.target;
                NavController navController = (NavController) this.argument;
                // The handler is built up front so the same instance can go either to the direct
                // call or into the OnConfirmAndSend coroutine.
                ViewModelEventHandler onComplete = new ViewModelEventHandler(0, navController, selriRoViewModel);
                Object state = selriRoViewModel.uiState.getValue();
                if (state instanceof SelriRoState.Content) {
                    selriRoContent = (SelriRoState.Content) state;
                } else {
                    selriRoContent = null;
                }
                // Nothing happens when the state is not Content, or when a withdrawal or
                // transaction verification is already in progress, so invoking again while either
                // flag is set has no effect.
                if (selriRoContent != null && !selriRoContent.isCreatingWithdrawal && !selriRoContent.isPreparingTransactionVerification) {
                    if (selriRoContent.isReady()) {
                        onComplete.invoke(selriRoViewModel.resultOrNull());
                    } else {
                        // Not ready yet: finish the confirmation in the view model's scope first.
                        CoroutineLauncher.launch(ViewModelKt.getViewModelScope(selriRoViewModel), null, null,
                                new OnConfirmAndSend(selriRoViewModel, onComplete, null), 3);
                    }
                }
                return Unit.INSTANCE;

            case 2:
                ((Function1) this.target).invoke((Currency) this.argument);
                return Unit.INSTANCE;

            case 3:
                // argument may be null here. A null content or a null pendingTotpCode both end as
                // an empty string, so submitTotp always receives a non-null String.
                ExchangeState.Content exchangeContent = (ExchangeState.Content) this.argument;
                String totpCode;
                if (exchangeContent != null) {
                    totpCode = exchangeContent.pendingTotpCode;
                } else {
                    totpCode = null;
                }
                if (totpCode == null) {
                    totpCode = "";
                }
                ((ExchangeViewModel) this.target).submitTotp(totpCode);
                return Unit.INSTANCE;

            case 4:
                ((MutableState) this.argument).setValue(Boolean.FALSE);
                // The flag is set to false before the route is created and launched, so the
                // cleared value is already written even if creating or launching throws.
                CoinsLongKey routeObject = NavRouteFactory.create();
                ((ActivityLauncher) this.target).launch(routeObject);
                return Unit.INSTANCE;

            case 5:
                // Unlike the other branches, this returns the call's own result instead of Unit.
                return SalesIQApplicationManager.d((InitListener) this.target, (OnInitCompleteListener) this.argument);

            default:
                // argument must be a non-null AccountState with a non-null totpInput here, since
                // totpInput is read directly and a null throws NullPointerException.
                AccountFlowState.AccountState mfaContent2 = (AccountFlowState.AccountState) this.argument;
                AccountFlowViewModel accountFlowViewModel = (AccountFlowViewModel) this.target;
                // Keep only the digits of the entered code.
                StringBuilder builder = new StringBuilder();
                String totpInput = mfaContent2.totpInput;
                int length = totpInput.length();
                for (int index = 0; index < length; index++) {
                    char charAt = totpInput.charAt(index);
                    if (Character.isDigit(charAt)) {
                        builder.append(charAt);
                    }
                }
                String code = kotlin.text.x_2.x(6, builder.toString());
                MutableStateFlow accountStateFlow = accountFlowViewModel.mutableState;
                Object value;
                AccountFlowState prev;
                // Compare-and-set loop: it reads the current state, builds a copy carrying the new
                // code and retries if another writer changed the flow in between, so a concurrent
                // update is not overwritten. A state that is not AccountState is written back
                // unchanged.
                do {
                    value = accountStateFlow.getValue();
                    prev = (AccountFlowState) value;
                    if (prev instanceof AccountFlowState.AccountState) {
                        mfaContent = (AccountFlowState.AccountState) prev;
                    } else {
                        mfaContent = null;
                    }
                    if (mfaContent != null) {
                        prev = AccountFlowState.AccountState.copy$default(mfaContent, null, false, false, false, false, false, false, false, 0, null, null, null, false, null, false, code, false, 0, 229375);
                    }
                } while (!accountStateFlow.compareAndSet(value, prev));
                // The MFA methods are read from stateFlow.source, not from the mutableState just
                // updated; when it holds no AccountState or its set is null, the set falls back to
                // kotlin.collections.z_2.a.
                Object value2 = accountFlowViewModel.stateFlow.source.getValue();
                if (value2 instanceof AccountFlowState.AccountState) {
                    mfaContent = (AccountFlowState.AccountState) value2;
                } else {
                    mfaContent = null;
                }
                if (mfaContent == null || (set = mfaContent.mfaMethods) == null) {
                    set = kotlin.collections.z_2.a;
                }
                // The length rule applies only when "totp" is among the methods. With totp listed,
                // a 5-character code reports the error and is not submitted; without it, even an
                // empty code is submitted.
                if (set.contains("totp") && code.length() != 6) {
                    UexViewModel.reportError(accountFlowViewModel, "Please enter the 6-digit code from Google Authenticator.");
                } else {
                    accountFlowViewModel.submitPendingTransactionsTwoFa(code);
                }
                return Unit.INSTANCE;
        }
    }
}
