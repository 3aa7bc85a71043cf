/*
 * Sets a Compose boolean state when invoked, with the value chosen by kind: kinds 0, 2 and 3 write
 * true, while kind 1 and any other kind write false.
 */
package app.screens;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.MutableState;

public final class BooleanStateSetter implements Function0 {
  public final int kind;

  public final MutableState state;

  public BooleanStateSetter(MutableState state, int kind) {
    this.kind = kind;
    this.state = state;
  }

  @Override
  public Object invoke() {
    // Unlisted kinds, for example 7, fall to the default branch and write false just like kind 1.
    switch (this.kind) {
    case 1:
        this.state.setValue(Boolean.FALSE);
        return Unit.INSTANCE;
    case 0:
    case 3:
        Boolean value = Boolean.TRUE;
        this.state.setValue(value);
        return Unit.INSTANCE;
    default:
        this.state.setValue(Boolean.FALSE);
        return Unit.INSTANCE;
    case 2:
        this.state.setValue(Boolean.TRUE);
        return Unit.INSTANCE;
    }
  }
}
