package app.welviro.navigation;

import Df.d_2;
import android.content.Context;
import android.net.Uri;
import com.lordavo.app.feature.verifykyc.viewmodel.VerifyKycViewModel;
import com.zoho.livechat.android.modules.messages.data.local.dao.MessagesDao_Impl;
import continuation.a_2;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import t0.k0_2;
import yf.f_2;

/**
 * Each constructor fixes kind, and the two constructors give the same fields different roles, so
 * never mix fields across kinds.
 */
public final class KycUriObserverFunction implements Function1 {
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
    * Kind 0 uses first as the state holding the capture Uri and second as the state handed to the
    * upload action.
    */
   public KycUriObserverFunction(final d_2 scope, final Context context, final VerifyKycViewModel viewModel, final k0_2 uriState, final k0_2 uploadState) {
      this.kind = 0;
      this.first = uriState;
      this.third = scope;
      this.fourth = context;
      this.fifth = viewModel;
      this.second = uploadState;
   }

   // Uploads the captured image once the capture reported success
   public final Object onCaptureResult(final Object value) {
      // Casting and unboxing a null result throws NullPointerException.
      boolean success = (Boolean)value;
      // The Uri is read when the result arrives, not at construction. This picks up whatever was
      // stored before the capture was launched.
      Uri uri = (Uri)((k0_2)this.first).getValue();
      // A failed capture or an unset Uri starts no upload.
      if (success && uri != null) {
         d_2 scope = (d_2)this.third;
         Context context = (Context)this.fourth;
         VerifyKycViewModel viewModel = (VerifyKycViewModel)this.fifth;
         f_2.i(scope, null, null, new KycImageUploadAction(context, uri, viewModel, (k0_2)this.second, null), 3);
      }

      return Unit.INSTANCE;
   }

   /**
    * Only reached for kind 1. Both lists go to MessagesDao_Impl.c in constructor order.
    */
   public final Object callDao(final a_2 continuation) {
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
         return this.callDao((a_2)value);
      }
   }
}
