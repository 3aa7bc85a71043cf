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
 * One Function1 class serves two unrelated callbacks chosen by kind, and the meaning of the four
 * fields depends on it. Kind 0 handles a picked image Uri; every other kind forwards to the DAO.
 */
public final class KycUploadFunction implements Function1 {
   public final int kind;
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

   /**
    * Used for every kind except 0. The fields must then hold the DAO, a String key, a List and a
    * Function2, or the casts throw ClassCastException.
    */
   public final Object callDao(final a_2 continuation) {
      String key = (String)this.second;
      return MessagesDao_Impl.d((MessagesDao_Impl)this.first, key, (List)this.third, (Function2)this.fourth, continuation);
   }

   @Override
   public final Object invoke(final Object value) {
      switch(this.kind) {
      case 0:
         Uri uri = (Uri)value;
         d_2 scope = (d_2)this.first;
         Context context = (Context)this.second;
         VerifyKycViewModel viewModel = (VerifyKycViewModel)this.third;
         // A null Uri starts nothing, but the callback still returns Unit.
         if (uri != null) {
            f_2.i(scope, null, null, new KycImageUploadAction(context, uri, viewModel, (k0_2)this.fourth, null), 3);
         }

         return Unit.INSTANCE;
      default:
         return this.callDao((a_2)value);
      }
   }
}
