/*
 * Serves as a no-argument click callback whose effect depends on type. Type 0 cancels work and
 * leaves the send amount step, type 1 resets an int state to -1 and refreshes the transactions
 * state, type 2 opens the KYC flow at the first unfinished step, type 3 starts a home refresh, and
 * any other type passes a payment request to a callback. Fields first and second hold whatever
 * each branch casts them to, so a mismatch shows up as a ClassCastException only when the click
 * happens.
 */
package app.selriro.nav;

import androidx.lifecycle.O_2;

import app.account.AccountSetupUser;
import app.core.util.AmountInputAction;
import app.home.balance.RefreshCoroutine;
import app.navigation.actions.NavOptionsAction;
import app.paymentrequest.PaymentRequest;

import com.lordavo.app.core.viewmodel.UexStatefulViewModel;
import com.lordavo.app.feature.home.viewmodel.HomeViewModel;
import com.lordavo.app.feature.selriro.viewmodel.SelriRoViewModel;
import com.lordavo.app.feature.transactions.viewmodel.TransactionsViewModel;
import com.lordavo.app.navigation.routes.GraphRoute$VerifyKycFlow;
import com.lordavo.app.navigation.routes.VerifyKycMainTabArg;

import coroutines.CoroutineLauncher;
import coroutines.Job;

import flow.MutableStateFlow;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import lambdas.NavController;

import runtime.IntState;
import runtime.MutableState;

import transactions.state.TransactionsUiState;

import verification.state.VerificationGateState;

public final class ViewModelClickAction implements Function0 {
    public final int type;
    public final Object first;
    public final Object second;

    public ViewModelClickAction(int type, Object first, Object second) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    /**
     * Stores the state in first and the controller in second, the reverse of the argument order;
     * branch 2 depends on this.
     */
    public ViewModelClickAction(NavController navController, MutableState mutableState) {
        this.type = 2;
        this.second = navController;
        this.first = mutableState;
    }

    @Override
    public final Object invoke() {
        if (this.type == 0) {
            SelriRoViewModel viewModel = (SelriRoViewModel) this.first;
            // Clears the pending request and cancels the pending job, if one exists, before
            // dispatching the reset action and navigating up.
            viewModel.pendingRequest = null;
            Job pendingJob = viewModel.pendingJob;
            if (pendingJob != null) {
                pendingJob.cancel(null);
            }
            viewModel.dispatch(new AmountInputAction(1));
            ((NavController) this.second).navigateUp();
            return Unit.INSTANCE;
        }
        if (this.type == 1) {
            ((IntState) this.second).setIntValue(-1);
            UexStatefulViewModel uexStatefulViewModel = (TransactionsViewModel) this.first;
            MutableStateFlow mutableStateFlow;
            Object obj;
            // Retry until the state update wins the compare-and-set
            do {
                mutableStateFlow = uexStatefulViewModel.mutableState;
                obj = mutableStateFlow.getValue();
            } while (!mutableStateFlow.compareAndSet(obj, TransactionsUiState.copy((TransactionsUiState) obj, null, false, false, null, 0, false, 0, null, 0L, null, null, null, null, null, null, null, null, null, 262143)));
            return Unit.INSTANCE;
        }
        if (this.type == 2) {
            AccountSetupUser accountSetupUser = ((VerificationGateState) ((MutableState) this.first).getValue()).user;
            // A missing user makes the click do nothing.
            if (accountSetupUser == null) {
                return Unit.INSTANCE;
            }
            VerifyKycMainTabArg verifyKycMainTabArg;
            // Picks the first unfinished step: identity, then address unless it is skipped or
            // already verified, else TIER2. For example, a user with identity verified and address
            // neither skipped nor verified opens ADDRESS, while one who skips address opens TIER2.
            if (!accountSetupUser.identityVerified) {
                verifyKycMainTabArg = VerifyKycMainTabArg.IDENTITY;
            } else if (!accountSetupUser.skipAddressDetails && !accountSetupUser.addressVerified) {
                verifyKycMainTabArg = VerifyKycMainTabArg.ADDRESS;
            } else {
                verifyKycMainTabArg = VerifyKycMainTabArg.TIER2;
            }
            GraphRoute$VerifyKycFlow graphRoute$VerifyKycFlow = new GraphRoute$VerifyKycFlow(verifyKycMainTabArg, true);
            NavOptionsAction navOptionsAction = new NavOptionsAction(14);
            ((NavController) this.second).navigate(graphRoute$VerifyKycFlow, navOptionsAction);
            return Unit.INSTANCE;
        }
        if (this.type == 3) {
            ((MutableState) this.second).setValue(Boolean.FALSE);
            HomeViewModel homeViewModel = (HomeViewModel) this.first;
            // The refresh runs in a coroutine, so the flag in second is already false before the
            // refresh finishes.
            CoroutineLauncher.launch(O_2.a(homeViewModel), null, null, new RefreshCoroutine(homeViewModel, null), 3);
            return Unit.INSTANCE;
        }
        ((Function1) this.first).invoke((PaymentRequest) this.second);
        return Unit.INSTANCE;
    }
}
