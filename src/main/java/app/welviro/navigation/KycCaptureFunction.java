/*
 * Acts as a one-argument callback whose behaviour depends on kind. With kind 0 it takes a Boolean.
 * On true it names a timestamped .jpg in the app cache directory and wraps that path in a
 * FileProvider content URI. It then writes the URI into a MutableState and passes it to an
 * ActivityResultLauncher. With any other kind it takes a Continuation and forwards its fields to
 * MessagesDao_Impl.e.
 */
package app.welviro.navigation;

import android.content.Context;
import android.net.Uri;
import androidx.activity.result.ActivityResultLauncher;
import androidx.compose.runtime.MutableState;
import androidx.core.content.FileProvider;
import com.zoho.livechat.android.modules.messages.data.local.dao.MessagesDao_Impl;
import java.io.File;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import naming.FileNameFactory;

public final class KycCaptureFunction implements Function1 {
   /**
    * The Object slots change type with kind: for 0 they hold a Context, the launcher and the URI
    * state, otherwise a MessagesDao_Impl and two Pairs.
    */
   public final int kind;
   public final Object first;
   public final Object second;
   public final Object third;

   public KycCaptureFunction(final Object first, final Object second, final Object third, final int kind) {
      this.kind = kind;
      this.first = first;
      this.second = second;
      this.third = third;
   }

   public final Object callDao(final Continuation continuation) {
      Pair firstPair = (Pair)this.second;
      return MessagesDao_Impl.e((MessagesDao_Impl)this.first, firstPair, (Pair)this.third, continuation);
   }

   @Override
   public final Object invoke(final Object value) {
      switch(this.kind) {
      case 0:
         // A null value throws NullPointerException on unboxing; false skips everything and still
         // returns Unit.
         if ((Boolean)value) {
            // Prepare a cache file for the capture and hand its content URI to the launcher
            Context context = (Context)this.first;
            // new File only builds a path; nothing is written to disk here.
            File file = new File(context.getCacheDir(), FileNameFactory.createTimestampedName(System.currentTimeMillis(), "kyc_capture_", ".jpg"));
            StringBuilder authority = new StringBuilder();
            authority.append(context.getPackageName());
            authority.append(".fileprovider");
            Uri uri = FileProvider.getUriForFile(context, authority.toString(), file);
            ((MutableState)this.third).setValue(uri);
            ((ActivityResultLauncher)this.second).launch(uri);
         }

         return Unit.INSTANCE;
      default:
         return this.callDao((Continuation)value);
      }
   }
}
