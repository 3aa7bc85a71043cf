/*
 * Builds SelriRoScreen again during Compose recomposition from the state, view model, back and
 * send callbacks and modifier captured when it was created. invoke casts its first argument to the
 * Composer and forwards everything. The second argument is ignored, and the constructor does not
 * store its trailing int.
 */
package app.selriro.ui;

import app.withdrawal.ui.WithdrawState;

import com.lordavo.app.feature.selriro.viewmodel.SelriRoViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Same as SelriRoContentLambda, except it forwards the caller-supplied modifier instead of a
 * fixed one.
 */
public final class SelriRoContentWithModifier implements Function2 {
    public final WithdrawState state;
    public final SelriRoViewModel viewModel;

    public SelriRoContentWithModifier(WithdrawState withdrawState, SelriRoViewModel selriRoViewModel, Function0<? extends Unit> function0, Function0<? extends Unit> function02, androidx.compose.ui.Modifier modifier, int i) {
        this.state = withdrawState;
        this.viewModel = selriRoViewModel;
        this.onBack = function0;
        this.onSend = function02;
        // Keeping the modifier means a recomposed screen keeps the caller's layout and sizing.
        this.modifier = modifier;
    }

    public final Function0<? extends Unit> onBack;
    public final Function0<? extends Unit> onSend;
    public final androidx.compose.ui.Modifier modifier;

    @Override

    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        // updateChangedFlags(1) sets the flag that makes the screen recompose instead of skipping.
        // The final 0 passes no default-parameter mask, so every argument given here is used.
        SelriRoScreenKt.SelriRoScreen(this.state, this.viewModel, (Function0) this.onBack, (Function0) this.onSend, this.modifier, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1), 0);
        return Unit.INSTANCE;
    }
}
