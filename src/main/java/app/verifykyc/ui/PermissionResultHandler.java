/*
 * Reacts to a boolean result. When the result is true and uriState holds a pending Uri, it passes
 * that Uri to onDocumentPicked. In every other case it resets the picker state to NONE. All state
 * is shared with the screen through the MutableState holders given to the constructor, so the
 * screen sees each change on its next recomposition.
 */
package app.verifykyc.ui;

import android.content.Context;
import android.net.Uri;

import androidx.compose.runtime.MutableState;

import com.lordavo.app.feature.verifykyc.viewmodel.VerifyKycViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScope;

public final class PermissionResultHandler implements Function1 {
    public final Context context;
    public final MutableState errorState;
    public final CoroutineScope launcher;
    public final MutableState pickerState;
    public final VerifyKycViewModel viewModel;
    public final MutableState uriState;

    public PermissionResultHandler(MutableState uriState, CoroutineScope launcher, MutableState pickerState, Context context, VerifyKycViewModel viewModel, MutableState errorState) {
        this.uriState = uriState;
        this.launcher = launcher;
        this.pickerState = pickerState;
        this.context = context;
        this.viewModel = viewModel;
        this.errorState = errorState;
    }

    @Override
    public final Object invoke(Object value) {
        // The argument is unboxed without a check, so a null or non-Boolean value throws here.
        boolean booleanValue = ((Boolean) value).booleanValue();
        Uri uri = (Uri) this.uriState.getValue();
        MutableState pickerState = this.pickerState;
        // Both conditions are needed. For example, a true result with no Uri stored yet still
        // resets the picker to NONE.
        if (booleanValue && uri != null) {
            VerifyKycScreenKt.onDocumentPicked(this.launcher, pickerState, this.context, this.viewModel, this.errorState, uri);
        } else {
            pickerState.setValue(PickerState.NONE);
        }
        return Unit.INSTANCE;
    }
}
