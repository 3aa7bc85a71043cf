/*
 * Renders one composable when invoked as a Function2 with a composer and a changed value, chosen
 * by switching_field. Variant 0 renders ChangePasswordEventsEffect, 1 renders PaddedText, and any
 * other value renders LabeledValue. first and second are cast to the types that composable needs.
 */
package app.account.callbacks;

import T3.S_2;

import com.lordavo.app.feature.account.viewmodel.AccountChangePasswordViewModel;

import app.details.DetailsScreen;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.channels.picker.PaymentComponentsKt;

import t0.k_2;

/**
 * Composable content lambda; {@code switching_field} selects which composable is rendered.
 */
public final class ComposeContentLambda implements Function2 {
    public final int switching_field;
    public final Object first;
    public final Object second;

    /**
     * The variant alone selects the composable, and first and second are kept for the casts in
     * invoke.
     */
    public ComposeContentLambda(int ignoredFlag, int variant, Object first, Object second) {
        this.switching_field = variant;
        this.first = first;
        this.second = second;
   }

    @Override
    public final Object invoke(Object composer, Object changed) {
      k_2 currentComposer = (k_2)composer;
      ((Integer)changed).getClass();
      // changed is only cast and checked by getClass above, which throws NullPointerException on
      // null; the flags passed on come from C7.d_2.q(1), not from changed.
      int changedFlags = C7.d_2.q(1);

      switch(switching_field) {
         case 0:
            ChangePasswordEffectsKt.ChangePasswordEventsEffect((S_2)this.first, (AccountChangePasswordViewModel)this.second, currentComposer, changedFlags);
            break;
         case 1:
            PaymentComponentsKt.PaddedText((String)this.first, (androidx.compose.ui.d_2.a_2)this.second, currentComposer, changedFlags);
            break;
         default:
            DetailsScreen.LabeledValue((String)this.first, (String)this.second, currentComposer, changedFlags);
      }

      return Unit.INSTANCE;
   }
}
