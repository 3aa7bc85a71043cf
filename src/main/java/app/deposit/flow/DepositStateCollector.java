package app.deposit.flow;

import T3.S_2;

import com.lordavo.app.feature.deposit.viewmodel.DepositViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Composable wrapper that runs the deposit events effect with the stored controller and view
 * model.
 */
public final class DepositStateCollector implements Function2 {
    public final S_2 navigator;
    public final DepositViewModel viewModel;

    public DepositStateCollector(S_2 navController, DepositViewModel depositViewModel, int kind) {
        this.navigator = navController;
        this.viewModel = depositViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        t0.k_2 composer = (t0.k_2) obj;
        ((Integer) obj2).intValue();
        // The incoming Integer is unboxed and otherwise ignored; unboxing throws on null. The
        // value passed on comes from C7.d_2.q(1).
        int changed = C7.d_2.q(1);
        DepositFlowNavigationKt.DepositEventsEffect(this.navigator, this.viewModel, composer, changed);
        return Unit.INSTANCE;
    }
}
