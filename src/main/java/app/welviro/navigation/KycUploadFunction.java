/*
 * Serves as a one-argument callback selected by kind. Kind 0 receives a picked Uri. When that Uri
 * is non-null, it starts a coroutine in the stored scope that runs PickedUriUploadJob with the
 * context, the Uri, the VerifyKycViewModel and the upload-flag state. Any other kind receives a
 * Continuation and passes its four fields to MessagesDao_Impl.d.
 */
package app.welviro.navigation;

import android.content.Context;
import android.net.Uri;
import androidx.compose.runtime.MutableState;
import com.lordavo.app.feature.verifykyc.viewmodel.VerifyKycViewModel;
import com.zoho.livechat.android.modules.messages.data.local.dao.MessagesDao_Impl;
import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

public final class KycUploadFunction implements Function1 {
   public final int kind;
   /**
    * For kind 0 the slots hold scope, context, view model and upload state; otherwise a
    * MessagesDao_Impl, a String key, a List and a Function2.
    */
   public final Object first;
   public final Object second;
   public final Object third;
   public final Object fourth;

   public KycUploadFunction(final Object first, final Object second, final Object third, final Object fourth, final int kind) {
      this.kind = kind;
      this.first = first;
      this.second = second;
      this.third = third;
      this.fourth = fourth;
   }

   public final Object callDao(final Continuation continuation) {
      String key = (String)this.second;
      return MessagesDao_Impl.d((MessagesDao_Impl)this.first, key, (List)this.third, (Function2)this.fourth, continuation);
   }

   @Override
   public final Object invoke(final Object value) {
      switch(this.kind) {
      case 0:
         Uri uri = (Uri)value;
         CoroutineScope scope = (CoroutineScope)this.first;
         Context context = (Context)this.second;
         VerifyKycViewModel viewModel = (VerifyKycViewModel)this.third;
         MutableState isUploading = (MutableState)this.fourth;
         // A null Uri starts nothing; the call still returns Unit.
         if (uri != null) {
            // launch returns at once without waiting. EmptyCoroutineContext adds nothing, so the
            // job runs on the scope's own context and is cancelled with it.
            BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (job, continuation) -> PickedUriUploadJobKt.PickedUriUploadJob(context, uri, viewModel, isUploading, (Continuation)continuation));
         }

         return Unit.INSTANCE;
      default:
         return this.callDao((Continuation)value);
      }
   }
}
