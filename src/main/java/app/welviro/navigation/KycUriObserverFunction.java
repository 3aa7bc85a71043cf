/*
 * Runs one of two callbacks, chosen by which constructor built the object. The scope constructor
 * sets kind 0. invoke then treats its argument as a Boolean capture result and reads the current
 * Uri from a MutableState. Only when both are present does it launch PickedUriUploadJob in the
 * scope. The DAO constructor sets kind 1. invoke then treats its argument as a Continuation and
 * hands the key, two lists and block to MessagesDao_Impl.c.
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

public final class KycUriObserverFunction implements Function1 {
   /**
    * The slot fields hold different types per constructor, so each cast below only holds for the
    * kind that constructor set.
    */
   public final int kind;
   public final Object first;
   public final Object third;
   public final Object fourth;
   public final Object fifth;
   public final Object second;

   public KycUriObserverFunction(final MessagesDao_Impl dao, final String key, final List firstList, final List secondList, final Function2 block) {
      this.kind = 1;
      this.first = dao;
      this.second = key;
      this.third = firstList;
      this.fourth = secondList;
      this.fifth = block;
   }

   /**
    * Field order differs from parameter order: uriState goes to first and uploadState to second,
    * which is where onCaptureResult reads them.
    */
   public KycUriObserverFunction(final CoroutineScope scope, final Context context, final VerifyKycViewModel viewModel, final MutableState uriState, final MutableState uploadState) {
      this.kind = 0;
      this.first = uriState;
      this.third = scope;
      this.fourth = context;
      this.fifth = viewModel;
      this.second = uploadState;
   }

   // Uploads the captured image once the capture reported success
   public final Object onCaptureResult(final Object value) {
      boolean success = (Boolean)value;
      // The Uri is read when the result arrives, not at construction, so it reflects whatever was
      // stored in the state last.
      Uri uri = (Uri)((MutableState)this.first).getValue();
      // Example: success true with a null Uri, or false with a Uri, launches nothing and just
      // returns Unit.
      if (success && uri != null) {
         CoroutineScope scope = (CoroutineScope)this.third;
         Context context = (Context)this.fourth;
         VerifyKycViewModel viewModel = (VerifyKycViewModel)this.fifth;
         MutableState isUploading = (MutableState)this.second;
         BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (job, continuation) -> PickedUriUploadJobKt.PickedUriUploadJob(context, uri, viewModel, isUploading, (Continuation)continuation));
      }

      return Unit.INSTANCE;
   }

   public final Object callDao(final Continuation continuation) {
      MessagesDao_Impl dao = (MessagesDao_Impl)this.first;
      String key = (String)this.second;
      List firstList = (List)this.third;
      List secondList = (List)this.fourth;
      return MessagesDao_Impl.c(dao, key, firstList, secondList, (Function2)this.fifth, continuation);
   }

   @Override
   public final Object invoke(final Object value) {
      switch(this.kind) {
      case 0:
         return this.onCaptureResult(value);
      default:
         return this.callDao((Continuation)value);
      }
   }
}
