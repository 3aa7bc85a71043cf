/*
 * Replays one MarketScreensKt.showTrimmedText call with stored label, subtitle and enabled values
 * and the Composer handed to invoke.
 */
package app.chart;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ScreenActionLambda implements Function2 {
    public final String label;
    public final String subtitle;
    public final boolean enabled;

    /**
     * The constructor takes enabled first, while showTrimmedText takes label, subtitle, then
     * enabled.
     */
    public ScreenActionLambda(boolean enabled, String label, String subtitle, int flags) {
        this.label = label;
        this.subtitle = subtitle;
        this.enabled = enabled;
    }

    @Override
    public final Object invoke(Object composer, Object repeat) {
        // The second invoke argument is not read.
        MarketScreensKt.showTrimmedText(label, subtitle, enabled, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
