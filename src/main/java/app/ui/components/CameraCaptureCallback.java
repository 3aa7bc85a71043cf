/*
 * Serves two one-argument callbacks chosen by kind, which share one MutableState. Kind 0 maps a
 * pointer position to the nearest chart index and stores it. Any other kind reacts to a Boolean by
 * naming a cache file, turning it into a content URI, storing that URI and launching with it. The
 * provider and callback fields change type with the kind: a ChartLayout and a PointerInputScope
 * for kind 0, and a Context and an ActivityResultLauncher otherwise.
 */
package app.ui.components;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

import androidx.activity.result.ActivityResultLauncher;
import androidx.compose.ui.input.pointer.PointerInputScope;

import naming.FileNameFactory;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import androidx.compose.runtime.MutableState;

public final class CameraCaptureCallback implements Function1 {

    /**
     * A value of 0 selects invoke1, and every other value selects invoke2.
     */
    public final int kind;
    public final MutableState state;

    public final Object provider;
    public final Object callback;

    public CameraCaptureCallback(final Object provider, final Object callback, final MutableState state, final int kind) {
        this.kind = kind;
        this.provider = provider;
        this.callback = callback;
        this.state = state;

    }

    public final Object invoke(final Object obj) {
        switch (this.kind) {
            case 0: return this.invoke1(obj);
            default: return this.invoke2(obj);
        }
    }

    public final Object invoke1(final Object obj) {

        // tx is the x coordinate unpacked from the pointer position (a boxed Offset).
        final float tx = L0.d_2.d(L0.d_2.a(obj));

        // The upper 32 bits of the packed size hold the width.
        final float width = (int) (X0.F_2.a((PointerInputScope) this.callback) >> 32);

        // Whatever Integer indexOfNearest returns, null included, is written straight into the
        // state.
        final Integer idx = ((ChartLayout) this.provider).indexOfNearest(tx, width);

        this.state.setValue(idx);

        return Unit.INSTANCE;

    }

    public final Object invoke2(final Object obj) {
        final Boolean granted = (Boolean) obj;

        // A false value leaves the state untouched and launches nothing, and unboxing a null
        // Boolean throws NullPointerException.
        if(granted.booleanValue()) {
            final Context context = (Context) this.provider;

            // The path is in the app cache directory, with a name built from the current time, the
            // ticket_chat_ prefix and the .jpg suffix; new File does not create the file on disk.
            final File dest = new File(
                context.getCacheDir(),
                FileNameFactory.createTimestampedName(
                    System.currentTimeMillis(),
                    "ticket_chat_", ".jpg"
                )
            );

            final StringBuilder ba = new StringBuilder();

            final String pkg = context.getPackageName();
            // The authority is the package name plus .fileprovider and must match a FileProvider
            // declared for the app; getUriForFile throws IllegalArgumentException when the file
            // lies outside that provider's configured paths.
            final Uri destUri = FileProvider.getUriForFile(context, ba.append(pkg).append(".fileprovider").toString(), dest);

            // The URI is stored before the launch, so it is already in the state when the launched
            // activity returns.
            this.state.setValue(destUri);

            final ActivityResultLauncher launcher = (ActivityResultLauncher) this.callback;
            launcher.launch(destUri);

        }

        return Unit.INSTANCE;

    }

}
