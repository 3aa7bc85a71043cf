/*
 * One Function0 class serves two view-model actions, picked by the id passed to the constructor.
 * Id 0 launches the coroutine that syncs tax residency with the profile in the view model's scope.
 * Any other id clears the address document at once, on the calling thread.
 */
package app.verifykyc.ui;

import androidx.lifecycle.ViewModelKt;

import com.lordavo.app.feature.verifykyc.viewmodel.VerifyKycViewModel;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import verifykyc.viewmodel.coroutines.SyncTaxResidencyWithProfileOnResumeCoroutineKt;

public final class KycActionFunction implements Function0 {
    public final int actionId;
    public final VerifyKycViewModel viewModel;

    public KycActionFunction(VerifyKycViewModel viewModel, int i) {
        this.actionId = i;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        // Example: new KycActionFunction(vm, 0) starts the sync, while ids 1, -1 or any other
        // value fall to the default branch and call clearAddressDocument.
        switch (this.actionId) {
            case 0:
                BuildersKt.launch(ViewModelKt.getViewModelScope(this.viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> SyncTaxResidencyWithProfileOnResumeCoroutineKt.syncTaxResidencyWithProfileOnResumeCoroutine(this.viewModel, (Continuation) continuation));
                return Unit.INSTANCE;
            default:
                this.viewModel.clearAddressDocument();
                return Unit.INSTANCE;
        }
    }
}
