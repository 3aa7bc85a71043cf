/*
 * Compose callback that runs DepositEventsEffect with the navigation controller and deposit view
 * model captured at construction, passing the Composer it is invoked with. Nothing is cached
 * between calls, so each invocation repeats the effect call with the same two objects.
 */
package app.deposit.flow;

import androidx.navigation.NavHostController;

import com.lordavo.app.feature.deposit.viewmodel.DepositViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DepositStateCollector implements Function2 {
    public final NavHostController navigator;
    public final DepositViewModel viewModel;

    /**
     * The kind argument is accepted but not stored, so every instance behaves the same.
     */
    public DepositStateCollector(NavHostController navController, DepositViewModel depositViewModel, int kind) {
        this.navigator = navController;
        this.viewModel = depositViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).intValue();
        // The incoming Integer is unboxed and otherwise ignored; unboxing throws on null. The
        // value passed on comes from androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1).
        int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
        // The same navigator and view model instances are forwarded on every invocation.
        DepositFlowNavigationKt.DepositEventsEffect(this.navigator, this.viewModel, composer, changed);
        return Unit.INSTANCE;
    }
}
