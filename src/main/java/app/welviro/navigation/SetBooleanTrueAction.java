/*
 * Writes a Boolean flag into a MutableState: kind 0 stores true and every other kind stores false.
 */
package app.welviro.navigation;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SetBooleanTrueAction implements Function0 {
   public final int kind;
   public final MutableState state;

   /**
    * Any kind other than 0, for example 1, stores false.
    */
   public SetBooleanTrueAction(final MutableState state, final int kind) {
      this.kind = kind;
      this.state = state;
   }

   @Override
   public final Object invoke() {
      switch(this.kind) {
      case 0:
         Boolean value = true;
         this.state.setValue(value);
         return Unit.INSTANCE;
      default:
         this.state.setValue(Boolean.FALSE);
         return Unit.INSTANCE;
      }
   }
}
