/*
 * Compose restart lambda that calls VerifyKycScreen again with the captured callbacks, step and
 * view model when this scope recomposes. The incoming changed argument is unboxed and then
 * ignored; a fixed flag is sent instead.
 */
package app.verifykyc.ui;

import androidx.compose.runtime.Composer;

import com.lordavo.app.feature.verifykyc.viewmodel.VerifyKycViewModel;

import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kycstate.PickerState;

public final class StateContentHandler implements Function2 {
    public final Function0 onFailure;
    public final Function0 onSuccess;
    public final PickerState step;
    public final VerifyKycViewModel viewModel;

    public StateContentHandler(Function0 onSuccess, Function0 onFailure, PickerState step, VerifyKycViewModel viewModel, int i) {
        this.onSuccess = onSuccess;
        this.onFailure = onFailure;
        this.step = step;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // updateChangedFlags(1) sets the force bit, so VerifyKycScreen recomposes instead of
        // skipping on unchanged parameters. The trailing 0 is the default mask, meaning every
        // parameter is supplied.
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(1);
        VerifyKycScreenKt.VerifyKycScreen(this.onSuccess, this.onFailure, this.step, this.viewModel, composer, updatedChanged, 0);
        return Unit.INSTANCE;
    }
}
