/*
 * Zero-argument callback that starts SumSub verification. It first checks that the stored context
 * is a ComponentActivity. If it is, it launches the verification coroutine in the view model's
 * scope with that activity. If not, it emits an error toast through the sink. Because the
 * coroutine runs in viewModelScope, its lifetime follows the view model, not the caller.
 */
package app.verifykyc.ui;

import app.toast.ToastSink;

import app.ui.components.StatusKind;

import android.content.Context;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelKt;

import com.lordavo.app.R;
import com.lordavo.app.feature.verifykyc.viewmodel.VerifyKycViewModel;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import verifykyc.viewmodel.coroutines.StartSumSubVerificationCoroutineKt;

public final class ActivityLaunchAction implements Function0 {
    public final Context context;
    public final ToastSink messageSink;
    public final VerifyKycViewModel viewModel;

    public ActivityLaunchAction(Context context, VerifyKycViewModel viewModel, ToastSink messageSink) {
        this.context = context;
        this.viewModel = viewModel;
        this.messageSink = messageSink;
    }

    @Override
    public final Object invoke() {
        Context context = this.context;
        // componentActivity stays null for any context that is not an activity, such as an
        // application context, and that sends control to the error branch.
        ComponentActivity componentActivity = null;
        if (context instanceof ComponentActivity) {
            componentActivity = (ComponentActivity) context;
        }
        // Verification needs a hosting activity; otherwise report an error instead
        if (componentActivity == null) {
            this.messageSink.emit(context.getString(R.string.kyc_message_toast_could_not_start_in_person_kyc), StatusKind.ERROR);
        } else {
            // With CoroutineStart.DEFAULT the coroutine is scheduled right away, and invoke
            // returns without waiting for verification to finish.
            BuildersKt.launch(ViewModelKt.getViewModelScope(this.viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> StartSumSubVerificationCoroutineKt.startSumSubVerificationCoroutine(this.viewModel, (ComponentActivity) context, (Continuation) continuation));
        }
        // Unit is the Kotlin "no value" result that Function0 callers expect.
        return Unit.INSTANCE;
    }
}
