/*
 * Serves as a one-argument callback whose behaviour depends on kind, with its three object fields
 * read as different types per kind. Kinds 0 and 1 add a single tracked composable item to a lazy
 * list scope, built from a view model or a query string plus two state holders. Any other kind
 * reads the argument as a boolean and, when it is true, builds a cache-file URI through
 * FileProvider, records it in uriState, then hands it to the activity launcher.
 */
package app.screens;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import app.activity.ActivityLauncher;
import app.files.FileNameFactory;
import app.holds.ui.FundsOnHoldTextContent;

import com.lordavo.app.feature.transactions.viewmodel.TransactionsViewModel;

import composable.TrackedComposableLambda;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import lazylist.ListContentScope;

import runtime.MutableStateHolder;

public final class KycCaptureLauncher implements Function1 {
  /**
   * Kinds 0 and 1 build list items; the Context constructor fixes this to 2, which reaches the
   * default branch.
   */
  public final int kind;

  public final Object context;

  public final Object callback;

  public final MutableStateHolder uriState;

  public KycCaptureLauncher(Context context, ActivityLauncher callback, MutableStateHolder uriState) {
    this.kind = 2;
    this.context = context;
    this.callback = callback;
    this.uriState = uriState;
  }

  @Override
  public Object invoke(Object payload) {
    switch (kind) {
    case 0:
      {
        ListContentScope scope = (ListContentScope) payload;
        TransactionsViewModel viewModel = (TransactionsViewModel) context;
        MutableStateHolder stateA = uriState;
        // In kinds 0 and 1 the callback field holds a second state holder, set by the
        // four-argument constructor.
        MutableStateHolder stateB = (MutableStateHolder) callback;
        StatusFilterItem content = new StatusFilterItem(viewModel, stateA, stateB);
        ListContentScope.item(scope, null, new TrackedComposableLambda(true, 1563078307, content), 3);
        return Unit.INSTANCE;
      }
    case 1:
      {
        ListContentScope scope = (ListContentScope) payload;
        MutableStateHolder stateA = uriState;
        MutableStateHolder stateB = (MutableStateHolder) callback;
        String query = (String) context;
        FundsOnHoldTextContent content = new FundsOnHoldTextContent(query, stateA, stateB);
        ListContentScope.item(scope, null, new TrackedComposableLambda(true, -1374086513, content), 3);
        return Unit.INSTANCE;
      }
    default:
      // A false argument does nothing and still returns Unit.
      if ((Boolean) payload) {
        Context appContext = (Context) context;
        File cacheDir = appContext.getCacheDir();
        // The current millisecond time goes into the name between the kyc_capture_ prefix and the
        // .jpg suffix; new File below only builds a path inside the cache directory.
        String fileName = FileNameFactory.create(System.currentTimeMillis(), "kyc_capture_", ".jpg");
        File file = new File(cacheDir, fileName);
        String authority = appContext.getPackageName() + ".fileprovider";
        // The authority is the package name plus .fileprovider; FileProvider throws
        // IllegalArgumentException when no provider with that authority is declared for the app.
        Uri uri = FileProvider.getUriForFile(appContext, authority, file);
        // The URI is stored before launch, so the state already holds the capture target when the
        // launcher starts.
        uriState.setValue(uri);
        ((ActivityLauncher) callback).launch(uri);
      }

      return Unit.INSTANCE;
    }
  }

  public KycCaptureLauncher(Object context, MutableStateHolder uriState, MutableStateHolder callback, int kind) {
    this.kind = kind;
    this.context = context;
    this.uriState = uriState;
    this.callback = callback;
  }
}
