/*
 * Runs one of several deferred actions chosen by variant, using the single target object as input.
 * Depending on variant, it maps a supplied number to 1 or 0.3, clears the light system bar
 * appearance of the window hosting a view, returns a serializer descriptor, or opens a store page.
 * Any other variant returns the target itself.
 */
package app.ui.components;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.view.Window;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import androidx.core.view.WindowInsetsControllerCompat;
import kotlinx.serialization.PolymorphicSerializer;


public final class DeferredAction implements Function0 {
    public final int variant;
    public final Object target;

    public DeferredAction(int variant, Object target) {
        this.variant = variant;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // Target is a Function0 that yields a Number. Results of 1 or more give 1.0f and
                // anything lower gives 0.3f, so 0.99 yields 0.3f and 1.5 yields 1.0f.
                return Float.valueOf(((Number) ((Function0) this.target).invoke()).floatValue() >= 1.0f ? 1.0f : 0.3f);
            case 1:
                {
                    // Clears the light status and navigation bar appearance of the hosting activity.
                    View view = (View) this.target;
                    Context context = view.getContext();
                    // A context that is not itself an Activity instance leaves the bars untouched
                    // and just returns Unit.
                    Activity activity = context instanceof Activity ? (Activity) context : null;
                    if (activity != null) {
                        Window window = activity.getWindow();
                        // A null window likewise ends the action without any change.
                        if (window != null) {
                            WindowInsetsControllerCompat controller = new WindowInsetsControllerCompat(window, view);
                            // Each flag is cleared in its own call, so appearance bits outside it
                            // stay as they were.
                            controller.setAppearanceLightStatusBars(false);
                            controller.setAppearanceLightNavigationBars(false);
                            return Unit.INSTANCE;
                        }
                    }
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    // The polymorphic descriptor of the serializer, which builds and keeps it.
                    PolymorphicSerializer serializer = (PolymorphicSerializer) this.target;
                    return serializer.getDescriptor();
                }
            case 3:
                // Builds an ACTION_VIEW intent for a fixed store link and starts it from the
                // target context.
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.apps.authenticator2"));
                Context context2 = (Context) this.target;
                context2.startActivity(intent);
                return Unit.INSTANCE;
            default:
                // Any variant above 3 or below 0 hands back the target unchanged.
                return this.target;
        }
    }
}
