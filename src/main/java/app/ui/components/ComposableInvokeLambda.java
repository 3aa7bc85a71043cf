/*
 * Replays a call to PanelKt.AnimatedPanel with the arguments captured at construction. invoke
 * casts its first argument to Composer and forwards the rest in the order AnimatedPanel takes
 * them.
 */
package app.ui.components;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.animation.core.MutableTransitionState;

public final class ComposableInvokeLambda implements Function2 {
    public final MutableTransitionState state;
    public final Modifier modifier;
    public final Function0 onClick;
    public final SelectionSheetSettings shape;
    public final boolean enabled;
    public final String text;
    public final boolean selected;
    public final boolean loading;
    public final ComposableLambdaImpl colors;

    public ComposableInvokeLambda(MutableTransitionState state, Modifier modifier, Function0 function0,
            SelectionSheetSettings selectionSheetSettings, boolean z, String str,
            boolean z2, boolean z3, ComposableLambdaImpl composableLambda, int i) {
        this.state = state;
        this.modifier = modifier;
        this.onClick = function0;
        this.shape = selectionSheetSettings;
        this.enabled = z;
        this.text = str;
        this.selected = z2;
        this.loading = z3;
        this.colors = composableLambda;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The flags passed on come from RecomposeScopeImplKt.updateChangedFlags(1) alone, so no
        // captured flag value feeds into them, unlike the other replay lambdas in this package.
        int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
        MutableTransitionState state = this.state;
        ComposableLambdaImpl composableLambda = this.colors;
        // The field named colors is a ComposableLambdaImpl, cast to Function2 for the ninth
        // argument. The field named shape holds a SelectionSheetSettings, and the Integer argument
        // is only null-checked through getClass.
        PanelKt.AnimatedPanel(state, this.modifier, this.onClick, this.shape, this.enabled, this.text, this.selected, this.loading, (kotlin.jvm.functions.Function2) composableLambda, composer, iUpdateChangedFlags);
        return Unit.INSTANCE;
    }
}
