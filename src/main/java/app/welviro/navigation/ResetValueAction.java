/*
 * Clears a MutableState when invoked: kind 0 stores Boolean.FALSE and every other kind stores
 * null.
 */
package app.welviro.navigation;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ResetValueAction implements Function0 {
   public final int kind;
   public final MutableState state;

   /**
    * kind is not validated; 1, -1 or 99 all take the null branch.
    */
   public ResetValueAction(final MutableState state, final int kind) {
      this.kind = kind;
      this.state = state;
   }

   @Override
   public final Object invoke() {
      switch(this.kind) {
      case 0:
         this.state.setValue(Boolean.FALSE);
         return Unit.INSTANCE;
      default:
         this.state.setValue((Object)null);
         return Unit.INSTANCE;
      }
   }
}
