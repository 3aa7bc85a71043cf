/*
 * Runs one of five no-argument actions on a single stored target, with kind choosing both the cast
 * and the action. Kind 0 dismisses, kind 2 launches a coroutine in the view model's scope, and the
 * default invokes a Function1. Most branches return Unit, but kind 1 returns a String and kind 3 a
 * Boolean, so callers must expect the result type their kind yields.
 */
package app.ui.components;

import com.lordavo.app.feature.withdrawcash.viewmodel.WithdrawCashViewModel;
import androidx.lifecycle.ViewModelKt;
import coroutines.CoroutineLauncher;
import app.withdrawcash.coroutines.OnConfirmScreenResumedContinuation;
import app.injection.TokenIterator;
import app.savings.DialogType;
import lazy.LazyListState;
import lazy.LazyListItemInfo;
import interaction.Dismissible;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class WithdrawCashAction implements Function0 {
    public final int kind;
    public final Object target;

    public WithdrawCashAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ((Dismissible)this.target).dismiss();
                return Unit.INSTANCE;

            case 1:
                // next() is called on every invoke and its result converted with toString, so this
                // branch returns a String rather than Unit.
                return ((TokenIterator)this.target).next().toString();

            case 2:
                WithdrawCashViewModel viewModel = (WithdrawCashViewModel)this.target;
                CoroutineLauncher.launch(ViewModelKt.getViewModelScope(viewModel), null, null, new OnConfirmScreenResumedContinuation(viewModel, null), 3);
                return Unit.INSTANCE;

            case 3:
                // True when the item from the visible list is within the last three items.
                LazyListState lazyListState = (LazyListState)this.target;
                LazyListItemInfo lastVisibleItem = (LazyListItemInfo)CollectionsKt.E(lazyListState.getLayoutInfo().getVisibleItemsInfo());

                // When CollectionsKt.E returns null, the index falls back to -1.
                int visibleIndex = lastVisibleItem != null ? lastVisibleItem.getIndex() : -1;
                // With 20 total items the threshold is 17, so an index of 17 or more gives true
                // and 16 gives false. With 0 total items the threshold is -3, so even the fallback
                // -1 passes and an empty list reports true.
                return visibleIndex >= (lazyListState.getLayoutInfo().getTotalItemsCount() - 3);

            default:
                // The default branch always sends CURRENT_DAILY_PROFIT, whatever kind value led
                // here.
                DialogType dialogType = DialogType.CURRENT_DAILY_PROFIT;
                ((Function1)this.target).invoke(dialogType);
                return Unit.INSTANCE;
        }
    }
}
