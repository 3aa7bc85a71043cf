/*
 * Builds the savings screen's list content: invoked with a LazyListScope, it passes a string key
 * and content to LazyListScope.d for each entry, choosing entries from the SavingsUiState and
 * wiring the stored callbacks into them. Two header entries come first on every call. A loading
 * state adds one loading entry and stops there. Otherwise the approval state picks a status card,
 * the APY card follows, and a second switch on the same state picks the info lines or the history
 * section. Every call here passes 2 as the last argument.
 */
package app.savings.ui;

import app.savings.SavingsStatus;
import app.savings.SavingsUiState;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;
import lazylist.LazyListScope;
import savings.SavingsAccountInfo;
import savings.SavingsInfo;

public final class SavingsScreenContent implements Function1 {
    public final SavingsUiState state;
    public final Function0 onHeaderAction;
    public final Function0 onPendingAction;
    public final Function0 onRetryAction;
    public final Function1 onCardAction;
    public final Function1 onApyAction;
    public final Function1 onHistoryAction;
    public final Function0 onPageBack;
    public final Function0 onPageNext;
    public final Function1 onPageSelect;

    public SavingsScreenContent(final SavingsUiState state, final Function0 onHeaderAction, final Function0 onPendingAction, final Function0 onRetryAction, final Function1 onCardAction, final Function1 onApyAction, final Function1 onHistoryAction, final Function0 onPageBack, final Function0 onPageNext, final Function1 onPageSelect) {
        this.state = state;
        this.onHeaderAction = onHeaderAction;
        this.onPendingAction = onPendingAction;
        this.onRetryAction = onRetryAction;
        this.onCardAction = onCardAction;
        this.onApyAction = onApyAction;
        this.onHistoryAction = onHistoryAction;
        this.onPageBack = onPageBack;
        this.onPageNext = onPageNext;
        this.onPageSelect = onPageSelect;
    }

    @Override
    public final Object invoke(final Object scopeArg) {
        final LazyListScope lazyListScope = (LazyListScope)scopeArg;
        // The header content receives onHeaderAction through DismissContent; the description entry
        // uses a shared lambda from SavingsLambdaHolder.
        LazyListScope.d(lazyListScope, "savings_header", new B0.a_2(true, -2066433541, new DismissContent(this.onHeaderAction)), 2);
        LazyListScope.d(lazyListScope, "savings_header_description", SavingsLambdaHolder.titleLambda, 2);
        final SavingsUiState state = this.state;
        // While loading, no status, APY or history entries are passed, whatever approvalState
        // holds.
        if (state.isLoading) {
            LazyListScope.d(lazyListScope, "savings_loading", SavingsLambdaHolder.rowLambda, 2);
        }
        else {
            // approvalState must be non-null, since ordinal() is called on it directly below.
            final SavingsStatus approvalState = state.approvalState;
            final Function0 onPendingAction = this.onPendingAction;
            // Status card depends on the approval state; the APY card always follows.
            switch (approvalState.ordinal()) {
                default: {
                    // Any ordinal outside 0 to 3 throws NoWhenBranchMatchedException.
                    throw new NoWhenBranchMatchedException();
                }
                case 0:
                case 1: {
                    LazyListScope.d(lazyListScope, "savings_card_pending", new B0.a_2(true, -1173259072, new PendingCardContent(state, onPendingAction)), 2);
                    break;
                }
                case 2: {
                    // Ordinal 2 reuses the key savings_card_pending with AssetSectionContent; the
                    // branches are exclusive, so only one entry under that key is passed per call.
                    LazyListScope.d(lazyListScope, "savings_card_pending", new B0.a_2(true, 441816471, new AssetSectionContent(state, onPendingAction)), 2);
                    // Walks info, then saving, then rejectDescription, stopping at the first null;
                    // a blank text such as three spaces also leaves rejectDescription null, so no
                    // refusal entry is passed.
                    final SavingsInfo info = state.info;
                    String rejectDescription = null;
                    if (info != null) {
                        final SavingsAccountInfo saving = info.saving;
                        if (saving != null) {
                            final String rejectDescription2 = saving.rejectDescription;
                            if (rejectDescription2 != null && !StringsKt.isBlank(rejectDescription2)) {
                                rejectDescription = rejectDescription2;
                            }
                        }
                    }
                    if (rejectDescription != null) {
                        LazyListScope.d(lazyListScope, "savings_refusal_reason", new B0.a_2(true, 752914551, new TextContent(rejectDescription)), 2);
                    }
                    // The retry button with onRetryAction is passed only in this branch.
                    LazyListScope.d(lazyListScope, "retry_button", new B0.a_2(true, 866850446, new RegisterButtonContent(state, this.onRetryAction)), 2);
                    break;
                }
                case 3: {
                    final Function1 onCardAction = this.onCardAction;
                    // onCardAction is used only for ordinal 3.
                    LazyListScope.d(lazyListScope, "savings_card_profit", new B0.a_2(true, -302437473, new RegisterFieldsContent(state, onCardAction)), 2);
                    break;
                }
            }
            final Function1 onApyAction = this.onApyAction;
            // Passed for every non-loading state, after whichever status card was chosen.
            LazyListScope.d(lazyListScope, "savings_card_apy", new B0.a_2(true, 1277871007, new RegisterOptionsContent(state, onApyAction)), 2);
            switch (approvalState.ordinal()) {
                default: {
                    throw new NoWhenBranchMatchedException();
                }
                case 0:
                case 1:
                case 2: {
                    // Ordinals 0 to 2 get the shared info-lines lambda instead of history.
                    LazyListScope.d(lazyListScope, "savings_info_lines", SavingsLambdaHolder.iconsLambda, 2);
                    break;
                }
                case 3: {
                    LazyListScope.d(lazyListScope, "savings_title_history", SavingsLambdaHolder.captionLambda, 2);
                    final Function1 onHistoryAction = this.onHistoryAction;
                    LazyListScope.d(lazyListScope, "savings_history_table", new B0.a_2(true, -2089807291, new TransactionTableContent(state, onHistoryAction)), 2);
                    // Pagination needs more than one page, so historyLastPage 1 or 0 passes only
                    // the title and table. Example: ordinal 3 with historyLastPage 3 yields the
                    // keys savings_header, savings_header_description, savings_card_profit,
                    // savings_card_apy, savings_title_history, savings_history_table and
                    // savings_history_pagination.
                    if (state.historyLastPage > 1) {
                        final Function0 onPageBack = this.onPageBack;
                        final Function0 onPageNext = this.onPageNext;
                        final Function1 onPageSelect = this.onPageSelect;
                        LazyListScope.d(lazyListScope, "savings_history_pagination", new B0.a_2(true, -531944343, new RegisterStepContent(state, onPageBack, onPageNext, onPageSelect)), 2);
                    }
                    break;
                }
            }
        }
        return Unit.INSTANCE;
    }
}
