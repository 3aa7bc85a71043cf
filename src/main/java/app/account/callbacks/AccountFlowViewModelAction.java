package app.account.callbacks;

import com.lordavo.app.feature.account.viewmodel.AccountFlowViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Account flow callback on the flow view model. Kind 0, the change-state screen's onDone, reloads
 * the account home so the saved state shows when the screen closes.
 */
public final class AccountFlowViewModelAction implements Function0<Unit> {
    public final AccountFlowViewModel viewModel;
    public final int kind;

    public AccountFlowViewModelAction(AccountFlowViewModel viewModel, int kind) {
        this.viewModel = viewModel;
        this.kind = kind;
    }

    @Override
    public final Unit invoke() {
        this.viewModel.refreshHome(true);
        return Unit.INSTANCE;
    }
}
