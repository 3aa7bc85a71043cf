/*
 * Function1 that receives a selected Uri and forwards it, along with the stored coroutine scope,
 * context, view model, Uri state and error state, to onDocumentPicked. Its body is the same as
 * UriPickHandler's. No check is made, so null reaches onDocumentPicked as is, and any other type
 * fails at the cast.
 */
package app.verifykyc.ui;

import android.content.Context;
import android.net.Uri;

import androidx.compose.runtime.MutableState;

import com.lordavo.app.feature.verifykyc.viewmodel.VerifyKycViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScope;

public final class UriSelectHandler implements Function1 {
    public final Context context;
    public final MutableState errorState;
    public final CoroutineScope launcher;
    public final VerifyKycViewModel viewModel;
    public final MutableState uriState;

    public UriSelectHandler(CoroutineScope launcher, Context context, VerifyKycViewModel viewModel, MutableState uriState, MutableState errorState) {
        this.launcher = launcher;
        this.uriState = uriState;
        this.context = context;
        this.viewModel = viewModel;
        this.errorState = errorState;
    }

    @Override
    public final Object invoke(Object value) {
        Uri uri = (Uri) value;
        // Any failure inside onDocumentPicked propagates to the caller of invoke; nothing is
        // caught here.
        VerifyKycScreenKt.onDocumentPicked(this.launcher, this.uriState, this.context, this.viewModel, this.errorState, uri);
        return Unit.INSTANCE;
    }
}
