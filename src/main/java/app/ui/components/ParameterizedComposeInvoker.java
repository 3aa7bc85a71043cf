package app.ui.components;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.foundation.layout.BoxScopeInstance;

/**
 * kind 0 renders iconWithLabel and kind 1 renders LaunchStatusBanner. primary and secondary hold
 * different types per kind. value is the changed bits for iconWithLabel and the fallback string id
 * for LaunchStatusBanner.
 */
public final class ParameterizedComposeInvoker implements Function2 {
    public final int kind;
    public final Object primary;
    public final String label;
    public final Object secondary;
    public final int value;

    public ParameterizedComposeInvoker(int value, Modifier.Companion primary, String label,
            Function0 secondary) {
        kind = 0;
        this.primary = primary;
        this.label = label;
        this.secondary = secondary;
        this.value = value;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (kind) {
            case 0:
                {
                    Composer composer = (Composer) composerArg;
                    // In the iconWithLabel branch, value carries the caller's changed bits, OR-ed
                    // with 1.
                    int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.value | 1);
                    String label = this.label;
                    Function0 onClick = (Function0) this.secondary;
                    IconLabelPanelKt.iconWithLabel((Modifier.Companion) this.primary, label, onClick,
                            composer, updatedFlags, 0);
                    return Unit.INSTANCE;
                }
            default:
                {
                    Composer composer = (Composer) composerArg;
                    int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(7);
                    StatusKind style = (StatusKind) this.primary;
                    Modifier modifier = (Modifier) this.secondary;
                    // The banner is composed in a Box, whose scope is the one BoxScopeInstance.
                    UexTabComposablesKt.LaunchStatusBanner(BoxScopeInstance.INSTANCE, this.label, this.value, style, modifier, composer, updatedFlags);
                    return Unit.INSTANCE;
                }
        }
    }

    /**
     * LaunchStatusBanner constructor: changed is not stored, and invoke passes a fixed flag value
     * instead.
     */
    public ParameterizedComposeInvoker(String label, int value, StatusKind primary,
            Modifier secondary, int changed) {
        kind = 1;
        this.label = label;
        this.value = value;
        this.primary = primary;
        this.secondary = secondary;
    }
}
