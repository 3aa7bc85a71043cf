/*
 * Puts five no-argument actions behind one Function0. The kind picks the action and also decides
 * how the single captured target is cast. Kinds 0 and 1 just call the target, as a Function1 with
 * true or as a Function0. Kinds 2 and 4 start a coroutine in a view model's scope. Kind 3 builds
 * an image disk cache under the app cache directory and returns it instead of Unit.
 */
package app.ui.components;

import com.lordavo.app.feature.deposit.viewmodel.DepositViewModel;
import com.lordavo.app.feature.wallets.viewmodel.WalletsViewModel;

import java.io.File;

import androidx.lifecycle.ViewModelKt;

import app.di.AndroidContext;
import deposit.viewmodel.jobs.OnCheckoutSucceededCoroutine;
import wallet.detail.continuations.ScreenResumedCoroutine;
import coroutines.CoroutineLauncher;
import imagecache.ImageDiskCache;
import paths.FilePath;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class DeferredAction2 implements Function0 {

    public final int kind;
    public final Object target;

    public DeferredAction2(final int kind, final Object target) {
        this.kind = kind;
        this.target = target;

    }

    public final Object invoke() {

        final Object _TARGET = this.target;

        // Kinds 0 to 3 map to invoke1, invoke3, invoke4 and invoke5, and any other value, such as
        // 4 or -1, runs invoke2.
        switch(this.kind) {
            case 0: return this.invoke1(_TARGET);
            case 1: return this.invoke3(_TARGET);
            case 2: return this.invoke4(_TARGET);
            case 3: return this.invoke5(_TARGET);
            default: return this.invoke2(_TARGET);
        }

    }

    public final Object invoke1(final Object _TARGET) {

        final Boolean flag = true;
        final Function1 callback = (Function1) _TARGET;
        callback.invoke(flag);

        return Unit.INSTANCE;

    }

    public final Object invoke2(final Object _TARGET) {

        final WalletsViewModel model = (WalletsViewModel) _TARGET;
        // The coroutine is bound to the view model's scope, so it is cancelled when the view model
        // is cleared, and this call returns without waiting for it.
        CoroutineLauncher.launch(ViewModelKt.getViewModelScope(model), null, null, new ScreenResumedCoroutine(model, null), 3);

        return Unit.INSTANCE;

    }

    public final Object invoke3(final Object _TARGET) {

        final Function0 callback = (Function0) _TARGET;
        callback.invoke();

        return Unit.INSTANCE;

    }

    public final Object invoke4(final Object _TARGET) {

        final DepositViewModel model = (DepositViewModel) _TARGET;
        // This is the same launch shape as invoke2, with the checkout coroutine on the deposit
        // view model's scope.
        CoroutineLauncher.launch(ViewModelKt.getViewModelScope(model), null, null, new OnCheckoutSucceededCoroutine(model, null), 3);

        return Unit.INSTANCE;

    }

    public final Object invoke5(final Object _TARGET) {

        final ImageDiskCache.Builder builder = new ImageDiskCache.Builder();
        final AndroidContext ctx = (AndroidContext) _TARGET;

        final File cache = ctx.getCacheDir();
        // The cache folder is derived from the context's cache directory and the name coil_cache.
        final File dir = kotlin.io.f_2.b(cache, "coil_cache");

        final String arg = FilePath.SEPARATOR;
        final FilePath path = FilePath.Factory.of(dir);

        // Both settings must be on the builder before build is called, and build's result becomes
        // this action's return value rather than Unit.
        builder.directory = path;
        builder.maxSizePercent = 0.02;
        return builder.build();

    }

}
