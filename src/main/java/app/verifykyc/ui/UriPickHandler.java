/*
 * Callback that takes a picked Uri and hands it straight to onDocumentPicked, together with the
 * captured scope, context, view model and the two state holders. onDocumentPicked does all the
 * real work. The cast is unchecked, so a null is passed through unchanged and a non-Uri argument
 * throws ClassCastException.
 */
package app.verifykyc.ui;

import android.content.Context;
import android.net.Uri;

import androidx.compose.runtime.MutableState;

import com.lordavo.app.feature.verifykyc.viewmodel.VerifyKycViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScope;

public final class UriPickHandler implements Function1 {
    public final Context context;
    public final MutableState errorState;
    public final CoroutineScope launcher;
    public final VerifyKycViewModel viewModel;
    public final MutableState uriState;

    public UriPickHandler(CoroutineScope launcher, Context context, VerifyKycViewModel viewModel, MutableState uriState, MutableState errorState) {
        this.launcher = launcher;
        this.uriState = uriState;
        this.context = context;
        this.viewModel = viewModel;
        this.errorState = errorState;
    }

    @Override
    public final Object invoke(Object value) {
        Uri uri = (Uri) value;
        // Whatever onDocumentPicked does, this callback always returns Unit to its caller.
        VerifyKycScreenKt.onDocumentPicked(this.launcher, this.uriState, this.context, this.viewModel, this.errorState, uri);
        return Unit.INSTANCE;
    }
}
