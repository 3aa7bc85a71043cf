/*
 * Replays StatusComponentsKt.VerificationStatusCard for a stored verification status and modifier,
 * using the composer given to invoke.
 */
package app.ui.components;

import androidx.compose.ui.Modifier;


import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.kyc.model.VerificationStatus;

public final class ImageSizeLambda implements Function2 {
    public final VerificationStatus status;
    public final Modifier modifier;
    public final int changed;
    public final int defaults;

    public ImageSizeLambda(VerificationStatus status, Modifier modifier, int changed, int defaults) {
        this.status = status;
        this.modifier = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Forces the card to recompose by setting bit 1 of the stored mask. The stored defaults
        // mask still controls whether the modifier is replaced by its default.
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        StatusComponentsKt.VerificationStatusCard(this.status, this.modifier, composer, updatedChanged, this.defaults);
        return Unit.INSTANCE;
    }
}
