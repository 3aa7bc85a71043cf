package app.selriro.ui;

import app.withdrawal.ui.WithdrawState;

import com.lordavo.app.feature.selriro.viewmodel.SelriRoViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Compose callback that re-renders SelriRoScreen from the captured state and callbacks. The
 * trailing int constructor argument is not stored, and the second invoke argument is ignored.
 */
public final class SelriRoContentLambda implements Function2 {
    public final WithdrawState state;
    public final SelriRoViewModel viewModel;

    public SelriRoContentLambda(WithdrawState withdrawState, SelriRoViewModel selriRoViewModel, Function0<? extends Unit> function0, Function0<? extends Unit> function02, int i) {
        this.state = withdrawState;
        this.viewModel = selriRoViewModel;
        this.onBack = function0;
        this.onSend = function02;
    }

    public final Function0<? extends Unit> onBack;
    public final Function0<? extends Unit> onSend;

    @Override

    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        // The modifier passed here is the same fixed value on every call. Use
        // SelriRoContentWithModifier when a caller-supplied modifier must be kept.
        SelriRoScreenKt.SelriRoScreen(this.state, this.viewModel, (Function0) this.onBack, (Function0) this.onSend, androidx.compose.ui.Modifier.Companion, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1), 0);
        return Unit.INSTANCE;
    }
}
