/*
 * Draws trimmed text from a recomposition callback. It captures two strings and a boolean, then
 * hands them to MarketScreensKt.showTrimmedText with the Composer and a changed mask built from
 * the constant 1.
 */
package app.chart;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ScreenStateInvoker implements Function2 {
    public final String version;
    public final String viewModel;
    public final boolean action;

    /**
     * The boolean comes first here but is passed last to showTrimmedText. The int argument is not
     * stored.
     */
    public ScreenStateInvoker(boolean z, String str, String str2, int i) {
        this.version = str;
        this.viewModel = str2;
        this.action = z;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
        MarketScreensKt.showTrimmedText(this.version, this.viewModel, this.action, composer, iUpdateChangedFlags);
        return Unit.INSTANCE;
    }
}
