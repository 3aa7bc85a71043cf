/*
 * Serves as a one-argument callback whose effect depends on type. The types route the send flow to
 * its next verification step, filter a deposit payment-method list into a new state, apply a
 * transactions date filter, save an address region, forward a selection, handle a capture result,
 * or save a chosen time zone. Branches 1 and 4 return the value they compute, while the others
 * return Unit. The fields first and second are cast per branch, and the VerifyAddressViewModel
 * constructor stores its arguments in swapped order.
 */
package app.selriro.nav;

import account.DepositPaymentMethod;

import android.net.Uri;

import app.core.util.UiState;

import com.lordavo.app.feature.deposit.viewmodel.DepositViewModel;
import com.lordavo.app.feature.selriro.viewmodel.SelriRoViewModel;
import com.lordavo.app.feature.transactions.viewmodel.TransactionsViewModel;
import com.lordavo.app.feature.verifykyc.viewmodel.VerifyAddressViewModel;
import com.lordavo.app.navigation.routes.SelriRoRoute$EmailVerification;
import com.lordavo.app.navigation.routes.SelriRoRoute$TwoFactorAuth;
import com.lordavo.app.navigation.routes.SelriRoRoute$TwoFactorMethod;
import com.zoho.livechat.android.ui.adapters.viewholder.MessagesWidgetMultipleProductViewHolder;

import deposit.state.DepositUiState;

import flow.MutableStateFlow;

import java.util.ArrayList;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import lambdas.NavController;
import lambdas.NavigationHelper;

import runtime.MutableState;

import timezone.TimeZoneItem;

import transactions.state.TransactionsDateFilter;
import transactions.state.TransactionsUiState;

public final class ViewModelEventHandler implements Function1 {
    public final int type;
    public final Object first;
    public final Object second;

    public ViewModelEventHandler(int type, Object first, Object second) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    public ViewModelEventHandler(VerifyAddressViewModel viewModel, NavController navController) {
        this.type = 3;
        this.second = viewModel;
        this.first = navController;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.type) {
            case 0: {
                SelriRoViewModel.NextStep step = (SelriRoViewModel.NextStep) obj;
                int index;
                // A null step leaves index at -1, and nothing happens; a step whose table entry is
                // 0 passes the -1 check and falls through to the exception below.
                if (step == null) {
                    index = -1;
                } else {
                    // Position of the step in the enum switch table
                    index = SendConfirmContent.SwitchMaps.$SwitchMap$com$uex$app$feature$selriro$viewmodel$SelriRoViewModel$NextStep[step.ordinal()];
                }
                if (index != -1) {
                    NavController controller = (NavController) this.first;
                    // Table entries 1 to 3 push the two-factor method, email verification or
                    // two-factor auth screen; entry 4 stays on the current screen and only updates
                    // the view model message.
                    if (index == 1) {
                        NavigationHelper.navigate(controller, SelriRoRoute$TwoFactorMethod.INSTANCE, null, 6);
                    } else if (index == 2) {
                        NavigationHelper.navigate(controller, SelriRoRoute$EmailVerification.INSTANCE, null, 6);
                    } else if (index == 3) {
                        NavigationHelper.navigate(controller, SelriRoRoute$TwoFactorAuth.INSTANCE, null, 6);
                    } else if (index == 4) {
                        ((SelriRoViewModel) this.second).setMessage("");
                    } else {
                        throw new NoWhenBranchMatchedException();
                    }
                }
                return Unit.INSTANCE;
            }
            case 1: {
                DepositUiState depositUiState = (DepositUiState) obj;
                DepositViewModel.Companion companion = DepositViewModel.Companion;
                // first must be a UiState.Success whose data yields DepositPaymentMethod items;
                // only methods for which isSupported returns false are collected into the new
                // list, in their original order.
                Iterable iterable = (Iterable) ((UiState.Success) this.first).data;
                ArrayList arrayList = new ArrayList<>();
                for (Object item : iterable) {
                    DepositPaymentMethod paymentMethod = (DepositPaymentMethod) item;
                    if (!DepositViewModel.isSupported(paymentMethod)) {
                        arrayList.add(item);
                    }
                }
                // Returns the copied state rather than Unit, so the caller receives the new state
                // built from the filtered list.
                return DepositUiState.copy(depositUiState, false, false, null, null, arrayList, null, null, null, null, null, null, null, null,
                        null, null, false, null, 131055);
            }
            case 2: {
                TransactionsDateFilter filter = (TransactionsDateFilter) obj;
                TransactionsDateFilter dateRange = TransactionsDateFilter.DATE_RANGE;
                // DATE_RANGE leaves the state untouched here and only invokes the callback held in
                // first.
                if (filter == dateRange) {
                    ((Function0) this.first).invoke();
                } else {
                    TransactionsViewModel viewModel = (TransactionsViewModel) this.second;
                    if (filter != dateRange) {
                        MutableStateFlow mutableStateFlow;
                        Object current;
                        Object next;

                        // Retry until the state update wins the compare-and-set
                        do {
                            mutableStateFlow = viewModel.mutableState;
                            Object value;
                            current = value = mutableStateFlow.getValue();
                            TransactionsUiState state = (TransactionsUiState) value;
                            next = TransactionsUiState.copy(state, null, false, false, null, 0, false, 0, null, 0L, null, filter, null, null, null, null, null, null, null, 509951);
                        } while (!mutableStateFlow.compareAndSet(current, next));
                        // The refresh runs only after the compare-and-set has stored the new
                        // filter.
                        viewModel.refreshTransactions();
                    }
                }
                return Unit.INSTANCE;
            }
            case 3: {
                // The region is stored on the view model before the screen is popped.
                String str = (String) obj;
                ((VerifyAddressViewModel) this.second).setRegion(str);
                ((NavController) this.first).navigateUp();
                return Unit.INSTANCE;
            }
            case 4: {
                Boolean selected = (Boolean) obj;
                // Returns whatever the static helper gives for the item in first, the String in
                // second and the selection flag.
                return MessagesWidgetMultipleProductViewHolder.n((MessagesWidgetMultipleProductViewHolder) this.first,
                        (String) this.second, selected);
            }
            case 5: {
                boolean result = (Boolean) obj;
                Uri capturedUri = (Uri) ((MutableState) this.second).getValue();
                // The callback receives the URI only when the result is true and the state holds a
                // URI; for example, true with a null state value does nothing, and so does false
                // with a URI present.
                if (result && capturedUri != null) {
                    ((Function1) this.first).invoke(capturedUri);
                }
                return Unit.INSTANCE;
            }
            default: {
                // Stores the chosen time zone id in first, then sets the flag in second to false.
                String id = ((TimeZoneItem) obj).id;
                ((MutableState) this.first).setValue(id);
                ((MutableState) this.second).setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            }
        }
    }
}
