/*
 * Compose restart lambda that stores every argument of one VerifyKycContent call: the modifier,
 * the form state, the bottom-sheet flag and fifteen callbacks. Thirteen of the callbacks take no
 * argument; onUriPicked and onPermissionResult take one. When Compose recomposes this scope,
 * invoke replays the same call with the stored values and the caller's saved changed bits.
 */
package app.verifykyc.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kycstate.KycFormState;

public final class VerifyKycContentLambda implements Function2 {
    /**
     * The caller's first changed bitmask, kept so the replay can reuse the parameter state the
     * caller reported.
     */
    public final int changed;
    public final boolean bottomSheetOpen;
    public final Function0 onBack;
    public final Function0 onCameraClick;
    public final Function0 onCancel;
    public final Function0 onClear;
    public final Function0 onClose;
    public final Function0 onGalleryClick;
    public final Function0 onHelp;
    public final Function0 onNext;
    public final Function1 onPermissionResult;
    public final Function0 onPrevious;
    public final Function0 onRetry;
    public final Function0 onSave;
    public final Function0 onSkip;
    public final Function0 onSubmit;
    public final Function1 onUriPicked;
    public final KycFormState state;
    public final Modifier modifier;

    public VerifyKycContentLambda(Modifier modifier, KycFormState state, boolean bottomSheetOpen, Function0 onBack, Function1 onUriPicked, Function0 onGalleryClick, Function0 onCameraClick, Function0 onSubmit, Function0 onRetry, Function0 onClear, Function0 onCancel, Function1 onPermissionResult, Function0 onNext, Function0 onPrevious, Function0 onHelp, Function0 onSkip, Function0 onSave, Function0 onClose, int changed) {
        this.modifier = modifier;
        this.state = state;
        this.bottomSheetOpen = bottomSheetOpen;
        this.onBack = onBack;
        this.onUriPicked = onUriPicked;
        this.onGalleryClick = onGalleryClick;
        this.onCameraClick = onCameraClick;
        this.onSubmit = onSubmit;
        this.onRetry = onRetry;
        this.onClear = onClear;
        this.onCancel = onCancel;
        this.onPermissionResult = onPermissionResult;
        this.onNext = onNext;
        this.onPrevious = onPrevious;
        this.onHelp = onHelp;
        this.onSkip = onSkip;
        this.onSave = onSave;
        this.onClose = onClose;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // OR-ing 1 sets the force bit and keeps the caller's other bits. For example, a stored
        // 0b0110 becomes 0b0111 before updateChangedFlags normalises it.
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        // The two trailing zeros are the second changed word and the default mask. With both at
        // zero, the later parameters report no known state and none of them falls back to a
        // default.
        VerifyKycScreenKt.VerifyKycContent(this.modifier, this.state, this.bottomSheetOpen, this.onBack, this.onUriPicked, this.onGalleryClick, this.onCameraClick, this.onSubmit, this.onRetry, this.onClear, this.onCancel, this.onPermissionResult, this.onNext, this.onPrevious, this.onHelp, this.onSkip, this.onSave, this.onClose, composer, updatedChanged, 0, 0);
        return Unit.INSTANCE;
    }
}
