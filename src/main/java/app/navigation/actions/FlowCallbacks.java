/*
 * Holds a set of two-argument callbacks in one Function2 class, choosing the behaviour by
 * caseIndex and reading owner and target under types that change from case to case. Most cases are
 * composable bodies: invoke receives a Composer and an Integer, ignores the Integer's value, and
 * calls a screen or effect function with a changed-flags value built from 1. Case 2 is a
 * date-range callback that writes the transactions filter and then refreshes. Case 3 forwards a
 * flag and a string to the chat SDK and returns its result.
 */
package app.navigation.actions;

import app.account.callbacks.AccountFlowNavigationKt;
import account.ui.ChangePasswordScreenKt;

import app.savings.ui.SelectionDialogKt;

import com.lordavo.app.feature.account.viewmodel.AccountChangePasswordViewModel;
import com.lordavo.app.feature.account.viewmodel.AccountFlowViewModel;
import com.lordavo.app.feature.notifications.viewmodel.NotificationsViewModel;
import com.lordavo.app.feature.alrarex.viewmodel.AlraRexViewModel;
import com.lordavo.app.feature.selriro.viewmodel.SelriRoViewModel;
import com.lordavo.app.feature.transactions.viewmodel.TransactionsViewModel;
import com.zoho.livechat.android.constants.ConversationType;
import com.zoho.livechat.android.listeners.ConversationListener;
import com.zoho.salesiqembed.ZohoSalesIQ;

import flow.MutableStateFlow;

import java.time.LocalDate;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import notifications2.NotificationsScreen;

import recomposition.ChangedFlags;

import runtime.Composer;
import runtime.MutableState;

import app.selriro.nav.SelriRoFlowEffects;

import transactions.state.TransactionsDateFilter;
import transactions.state.TransactionsUiState;

public final class FlowCallbacks implements Function2 {
    /**
     * Picks the branch; values 0 to 6 have their own case, and every other value renders the
     * savings selection dialog.
     */
    public final int caseIndex;
    /**
     * First captured object: a NavController in cases 0, 1 and 5, a view model in cases 2 and 6, a
     * callback in case 4, a conversation type in case 3 and a dialog type otherwise.
     */
    public final Object owner;
    /**
     * Second captured object: the view model, callback, listener or flag that the case needs.
     */
    public final Object target;

    // The first argument is not used.
    public FlowCallbacks(int ignored, int caseIndex, Object owner, Object target) {
        this.caseIndex = caseIndex;
        this.owner = owner;
        this.target = target;
    }

    /**
     * Same as the four-argument constructor, without the unused leading int.
     */
    public FlowCallbacks(int caseIndex, Object owner, Object target) {
        this.caseIndex = caseIndex;
        this.owner = owner;
        this.target = target;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        switch (caseIndex) {
            case 0:
                {
                    Composer composer = (Composer) o;
                    ((Integer) o1).getClass();
                    // The changed flags are rebuilt from 1 on each call instead of being taken
                    // from o1, whose value is never read.
                    int changed = ChangedFlags.updateChangedFlags(1);
                    AlraRexViewModel viewModel = (AlraRexViewModel) target;
                    AlraRexFlowNavigationKt.AlraRexEventsEffect((lambdas.NavController) owner, viewModel, composer, changed);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    Composer composer = (Composer) o;
                    ((Integer) o1).getClass();
                    int changed = ChangedFlags.updateChangedFlags(1);
                    SelriRoViewModel viewModel = (SelriRoViewModel) target;
                    SelriRoFlowEffects.OpenReceiptEffect((lambdas.NavController) owner, viewModel, composer, changed);
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    LocalDate date = (LocalDate) o;
                    LocalDate date1 = (LocalDate) o1;
                    TransactionsViewModel viewModel = (TransactionsViewModel) owner;
                    MutableStateFlow flow;
                    Object current;
                    TransactionsUiState uiState;
                    TransactionsDateFilter dateFilter;
                    // Compare-and-set loop: each attempt reads the current state and builds a copy
                    // with the DATE_RANGE filter and the two dates, then retries if another writer
                    // replaced the value between the read and compareAndSet, so that writer's
                    // update is not overwritten.
                    do {
                        // The state is read again on every attempt, so a retry copies from the
                        // latest value instead of the stale one.
                        flow = viewModel.mutableState;
                        Object value;
                        current = value = flow.getValue();
                        uiState = (TransactionsUiState) value;
                        dateFilter = TransactionsDateFilter.DATE_RANGE;
                    } while (!flow.compareAndSet(current,
                            TransactionsUiState.copy(uiState, null, false, false, null, 0, false, 0, null, 0L, null, dateFilter, date, date1, null,
                            null, null, null, null, 509951)));
                    // The refresh starts only after the new filter has been stored; the target
                    // flag is set false last.
                    viewModel.refreshTransactions();
                    ((MutableState) target).setValue(Boolean.FALSE);
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    Boolean flag = (Boolean) o;
                    String text = (String) o1;
                    // Returns the result of Chat.c for the owner's conversation type, the
                    // listener, the flag and the text.
                    return ZohoSalesIQ.Chat.c((ConversationType) owner, (ConversationListener) target, flag, text);
                }
            case 4:
                {
                    Composer composer = (Composer) o;
                    ((Integer) o1).getClass();
                    int changed = ChangedFlags.updateChangedFlags(1);
                    // Renders the notifications screen, with owner as its callback and target as
                    // its view model.
                    NotificationsScreen.NotificationsScreen((Function0) owner, (NotificationsViewModel) target, composer, changed);
                    return Unit.INSTANCE;
                }
            case 5:
                {
                    Composer composer = (Composer) o;
                    ((Integer) o1).getClass();
                    int changed = ChangedFlags.updateChangedFlags(1);
                    AccountFlowViewModel viewModel = (AccountFlowViewModel) target;
                    AccountFlowNavigationKt.AccountFlowEventsEffect((lambdas.NavController) owner, viewModel, composer, changed);
                    return Unit.INSTANCE;
                }
            case 6:
                {
                    Composer composer = (Composer) o;
                    ((Integer) o1).getClass();
                    int changed = ChangedFlags.updateChangedFlags(1);
                    ChangePasswordScreenKt.ChangePasswordContent((AccountChangePasswordViewModel) owner, (Function0) target, composer, changed);
                    return Unit.INSTANCE;
                }
            // Every caseIndex from 7 up, and any negative one, shows the savings selection dialog.
            default:
                {
                    Composer composer = (Composer) o;
                    ((Integer) o1).getClass();
                    int changed = ChangedFlags.updateChangedFlags(1);
                    SelectionDialogKt.showSelectionDialog((app.savings.DialogType) owner, (Function0) target, composer, changed);
                    return Unit.INSTANCE;
                }
        }
    }
}
