package app.ui.components;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Re-runs PanelKt.AnimatedPanel with the captured state, modifier, callback, settings, flags, text
 * and content lambda.
 */
public final class ComposableInvokeLambda implements Function2 {
    public final V.U_2 state;
    public final androidx.compose.ui.d_2 modifier;
    public final Function0 onClick;
    public final SelectionSheetSettings shape;
    public final boolean enabled;
    public final String text;
    public final boolean selected;
    public final boolean loading;
    public final B0.a_2 colors;

    /**
     * The trailing int is not stored; invoke always passes the flag value 1 instead.
     */
    public ComposableInvokeLambda(V.U_2 state, androidx.compose.ui.d_2 modifier, Function0 function0,
            SelectionSheetSettings selectionSheetSettings, boolean z, String str,
            boolean z2, boolean z3, B0.a_2 composableLambda, int i) {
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
        t0.k_2 composer = (t0.k_2) obj;
        ((Integer) obj2).getClass();
        int iUpdateChangedFlags = C7.d_2.q(1);
        V.U_2 state = this.state;
        B0.a_2 composableLambda = this.colors;
        // Argument order must match AnimatedPanel: enabled, then text, then selected and loading.
        PanelKt.AnimatedPanel(state, this.modifier, this.onClick, this.shape, this.enabled, this.text, this.selected, this.loading, composableLambda, composer, iUpdateChangedFlags);
        return Unit.INSTANCE;
    }
}
