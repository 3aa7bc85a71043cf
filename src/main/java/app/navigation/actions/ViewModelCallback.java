/*
 * Acts as a one-argument callback that applies a UI choice to a held view model and then, for some
 * ids, to a held target such as a NavController or a MutableState. The id picks the branch: a
 * payout method for AlraRex, a wire transfer type for deposit, a country for address verification,
 * a withdraw-cash step, or a payment request. The state-flow branches write a copy of the current
 * state with a compare-and-set loop, and only after that write do they run follow-up work or
 * update the target. The two-argument constructor always builds id 3; other ids come from the
 * three-argument one.
 */
package app.navigation.actions;

import app.account.Country;
import app.buycrypto.screen.ViewModelLambda;
import app.core.util.ResourceText;
import app.filter.NavigationEvent;
import app.filter.WithdrawCashUiState;
import app.paymentrequest.PaymentRequest;
import app.state.AccountType;
import app.state.WithdrawalSettingItem;
import app.withdrawcash.coroutines.WithdrawSubmitCoroutine;
import coroutines.CoroutineLauncher;
import deposit.state.DepositUiState;
import deposit.state.WireTransferType;
import flow.MutableStateFlow;
import lambdas.NavController;
import lambdas.NavigationHelper;
import payment.ui.PaymentRequestListUiState;
import runtime.MutableState;
import alrarex.state.AlraRexUiState;
import app.feature.withdrawcash.WithdrawCashEmailScreen;

import androidx.lifecycle.ViewModelKt;

import com.lordavo.app.core.viewmodel.UexStatefulViewModel;
import com.lordavo.app.core.viewmodel.UexViewModel;
import com.lordavo.app.feature.deposit.viewmodel.DepositViewModel;
import com.lordavo.app.feature.paymentrequest.viewmodel.PaymentRequestListViewModel;
import com.lordavo.app.feature.alrarex.viewmodel.AlraRexViewModel;
import com.lordavo.app.feature.verifykyc.viewmodel.VerifyAddressViewModel;
import com.lordavo.app.feature.withdrawcash.viewmodel.WithdrawCashViewModel;
import com.lordavo.app.navigation.routes.WithdrawCashRoute$WithdrawEmailVerification;
import com.lordavo.app.navigation.routes.WithdrawCashRoute$WithdrawTwoFactor;
import com.lordavo.app.navigation.routes.WithdrawCashRoute$WithdrawTwoFactorMethod;

import java.util.Iterator;
import java.util.Set;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

public final class ViewModelCallback implements Function1 {
    /**
     * The second object a branch acts on after the view model: a NavController for ids 0, 2 and 3,
     * and a MutableState for id 1 and the default.
     */
    public final Object target;
    public final UexStatefulViewModel viewModel;
    public final int $r8$classId;

    /**
     * Builds the withdraw-cash step callback (id 3); the navigator is used to push the route that
     * each step maps to.
     */
    public ViewModelCallback(NavController navigator, WithdrawCashViewModel viewModel) {
        this.$r8$classId = 3;
        this.target = navigator;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        Object obj2;
        Object route;
        switch (this.$r8$classId) {
            case 0:
                // The argument is a payout method id; unboxing throws NullPointerException if null
                // is passed.
                int i = ((Integer) obj).intValue();
                AlraRexViewModel alraRexViewModel = (AlraRexViewModel) this.viewModel;
                AlraRexUiState.Content content = alraRexViewModel.currentContent();
                // When there is no content the selection is ignored and nothing is popped.
                if (content != null) {
                    Iterator<WithdrawalSettingItem> iterator = content.payoutMethods.iterator();
                    while (true) {
                        // A linear search for the first method whose id matches; with no match
                        // obj2 ends null, so the selected item below may be null.
                        if (!iterator.hasNext()) {
                            obj2 = null;
                            break;
                        }
                        obj2 = iterator.next();
                        if (((WithdrawalSettingItem) obj2).id == i) {
                            break;
                        }
                    }
                    WithdrawalSettingItem withdrawalSettingItem = (WithdrawalSettingItem) obj2;
                    AccountType paymentMethod = withdrawalSettingItem != null ? withdrawalSettingItem.getPaymentMethod() : null;
                    // For example, picking a Zelle method reports the unavailable message and
                    // leaves the back stack alone, since the pop happens only in the other branch.
                    if (paymentMethod == AccountType.ZELLE) {
                        // The numeric resource id and the English fallback text are passed
                        // together to reportError, with the view model as the last argument.
                        AppComponentRegistry.reportError(ResourceText.INSTANCE, 2131953510, "Zelle is currently unavailable.", new Object[0], alraRexViewModel);
                    } else {
                        // Order matters here: the previous selection is cleared before the new
                        // item, which may be null, is written into content; then the selected flag
                        // is set and the screen is popped.
                        alraRexViewModel.resetPayoutSelection();
                        alraRexViewModel.updateContent(new ViewModelLambda(1, withdrawalSettingItem));
                        alraRexViewModel.setPayoutMethodSelected(true);
                        ((NavController) this.target).popBackStack();
                    }
                }
                return Unit.INSTANCE;
            case 1:
                WireTransferType wireTransferType = (WireTransferType) obj;
                DepositViewModel depositViewModel = (DepositViewModel) this.viewModel;
                MutableStateFlow depositStateFlow;
                Object depositCurrent;
                DepositUiState depositState;
                // Retry until the state flow accepts the updated copy
                do {
                    depositStateFlow = depositViewModel.mutableState;
                    depositCurrent = depositStateFlow.getValue();
                    depositState = (DepositUiState) depositCurrent;
                } while (!depositStateFlow.compareAndSet(depositCurrent,
                        DepositUiState.copy$default(depositState, false, false, null, null, null, null, null, null, null, null, null,
                        wireTransferType, null, null, null, false, null, 129023)));
                // The quote refresh and validation run after the new transfer type is stored, so
                // both work from it; the held MutableState is set to false afterwards.
                depositViewModel.refreshQuote();
                depositViewModel.validateInput();
                ((MutableState) this.target).setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 2:
                ((VerifyAddressViewModel) this.viewModel).selectCountry((Country) obj);
                ((NavController) this.target).popBackStack();
                return Unit.INSTANCE;
            case 3:
                WithdrawCashViewModel.Step step = (WithdrawCashViewModel.Step) obj;
                // A null step leaves route null, so nothing is pushed.
                if (step == null) {
                    route = null;
                } else {
                    // The step's ordinal is mapped through the WithdrawCashEmailScreen table:
                    // mapped values 1, 2 and 3 pick a route, 4 runs the submit checks below, and
                    // anything else throws NoWhenBranchMatchedException.
                    int i2 = WithdrawCashEmailScreen.WhenMappings.$EnumSwitchMapping$0[step.ordinal()];
                    if (i2 == 1) {
                        route = WithdrawCashRoute$WithdrawTwoFactorMethod.INSTANCE;
                    } else if (i2 == 2) {
                        route = WithdrawCashRoute$WithdrawEmailVerification.INSTANCE;
                    } else if (i2 != 3) {
                        if (i2 != 4) {
                            throw new NoWhenBranchMatchedException();
                        }
                        WithdrawCashViewModel withdrawCashViewModel = (WithdrawCashViewModel) this.viewModel;
                        WithdrawCashUiState withdrawState = (WithdrawCashUiState) withdrawCashViewModel.mutableState.getValue();
                        Set<String> set = withdrawState.pendingTransactionRequiredMethods;
                        boolean hasEmail = set.contains("email");
                        boolean hasTotp = set.contains("totp");
                        // When totp is not required, the submit coroutine launches at once with an
                        // empty code string, whether or not email is required.
                        if (!hasTotp) {
                            CoroutineLauncher.launch(ViewModelKt.getViewModelScope(withdrawCashViewModel), null, null, new WithdrawSubmitCoroutine(withdrawCashViewModel, "", null), 3);
                        } else if (hasEmail && withdrawState.emailCode.length() != 6) {
                            UexViewModel.reportError(withdrawCashViewModel, "Please enter the 6-character verification code.");
                        } else {
                            String str = withdrawState.pendingTransactionTwoFaChallengeId;
                            // The two-factor event is sent only when a challenge id exists and
                            // passes the StringsKt.H check; otherwise the user is told to resend
                            // the email code.
                            if (str != null && !StringsKt.H(str)) {
                                withdrawCashViewModel.eventChannel.send(NavigationEvent.NavigateToTwoFactor.INSTANCE);
                            } else {
                                UexViewModel.reportError(withdrawCashViewModel, "Verification code has not been requested yet. Please resend email code.");
                            }
                        }
                        // The submit branch never pushes a route itself; any move to two-factor
                        // goes through the event channel.
                        route = null;
                    } else {
                        route = WithdrawCashRoute$WithdrawTwoFactor.INSTANCE;
                    }
                }
                if (route != null) {
                    NavController navController = (NavController) this.target;
                    // A route is pushed only after the step has been mapped, so a null step and
                    // the submit case leave the stack unchanged.
                    NavigationHelper.navigate$default(navController, route, null, 6);
                }
                return Unit.INSTANCE;
            default:
                PaymentRequest paymentRequest = (PaymentRequest) obj;
                PaymentRequestListViewModel paymentRequestListViewModel = (PaymentRequestListViewModel) this.viewModel;
                MutableStateFlow listStateFlow;
                Object listCurrent;
                PaymentRequestListUiState listState;
                // Retry until the state flow accepts the updated copy
                do {
                    listStateFlow = paymentRequestListViewModel.mutableState;
                    listCurrent = listStateFlow.getValue();
                    listState = (PaymentRequestListUiState) listCurrent;
                } while (!listStateFlow.compareAndSet(listCurrent,
                        PaymentRequestListUiState.copy$default(listState, null, null, false, null, paymentRequest, 0, 0, false, false, false, 0, 0, false, 0, 0,
                        false, false, 131055)));
                // The id is read after the state write, so the target MutableState changes only
                // once the selected request is stored in the list state.
                String id = paymentRequest.id;
                ((MutableState) this.target).setValue(id);
                return Unit.INSTANCE;
        }
    }

    /**
     * General constructor: the caller supplies the id, and the target must match the type that
     * id's branch casts it to.
     */
    public ViewModelCallback(UexStatefulViewModel uexStatefulViewModel, Object obj, int i) {
        this.$r8$classId = i;
        this.viewModel = uexStatefulViewModel;
        this.target = obj;
    }
}
