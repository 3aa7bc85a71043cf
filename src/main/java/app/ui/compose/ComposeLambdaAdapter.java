/*
 * One Function2 class that reruns one of two composables chosen by classId. Selector 0 calls
 * DismissKeyboardOnOutsideTouch with a Modifier and Function2 content, and any other selector
 * calls SplashScreen with a Function1 and a Modifier. target and content swap roles between the
 * two branches.
 */
package app.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import onboarding.SplashScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposeLambdaAdapter implements Function2 {
	public final int classId;
	public final Object target;
	public final Object content;

	/**
	 * The first int is not stored and only the second selects the branch, so swapping the two ints
	 * quietly picks the other composable.
	 */
	public ComposeLambdaAdapter(int i, int i2, Object target, Object content) {
		this.classId = i2;
		this.target = target;
		this.content = content;
	}

	@Override
	public final Object invoke(Object obj, Object obj2) {
		Composer composer = (Composer) obj;
		((Integer) obj2).intValue();
		switch (this.classId) {
			case 0:
				// The flags are 1 | 48 here but plain 1 in the other branch.
				DismissKeyboardOnOutsideTouchKt.DismissKeyboardOnOutsideTouch((Modifier) this.target, (Function2) this.content, composer, RecomposeScopeImplKt.updateChangedFlags(1 | 48));
				break;
			default:
				SplashScreenKt.SplashScreen((Function1) this.target, (Modifier) this.content, composer, RecomposeScopeImplKt.updateChangedFlags(1), 0);
				break;
		}
		return Unit.INSTANCE;
	}
}
