/*
 * Restart lambda for the sell review screen. The constructor copies every argument of one
 * SellReviewScreen call into final fields, and invoke replays that call with the Composer it
 * receives, so the screen can be recomposed on its own without its caller running again. The
 * second invoke argument is only cast to Number and unboxed; its value plays no part.
 */
package app.sell.review;

import androidx.compose.ui.Modifier;
import app.buycrypto.navigation.PayoutState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Holds the twelve arguments of one SellReviewScreen call. The trailing constructor int is discarded,
 * and a fixed flag value of 1 is passed.
 */
public final class DialogFunction2 implements Function2 {
    public final Modifier modifier;
    public final PayoutState.Content content;
    public final Function0 firstAction;
    public final Function1 firstCallback;
    public final Function0 secondAction;
    public final Function0 thirdAction;
    public final Function0 fourthAction;
    public final Function0 fifthAction;
    public final Function0 sixthAction;
    public final Function1 secondCallback;
    public final Function0 seventhAction;
    public final Function0 eighthAction;

    /**
     * Parameter order matches both the field order and the SellReviewScreen call, with the two
     * Function1 callbacks in fourth and tenth place.
     */
    public DialogFunction2(Modifier modifier, PayoutState.Content content, Function0 function0, Function1 function1, Function0 function02, Function0 function03, Function0 function04, Function0 function05, Function0 function06, Function1 function12, Function0 function07, Function0 function08, int i10) {
        this.modifier = modifier;
        this.content = content;
        this.firstAction = function0;
        this.firstCallback = function1;
        this.secondAction = function02;
        this.thirdAction = function03;
        this.fourthAction = function04;
        this.fifthAction = function05;
        this.sixthAction = function06;
        this.secondCallback = function12;
        this.seventhAction = function07;
        this.eighthAction = function08;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Number) obj2).intValue();
        // The trailing 0 is the defaults bitmask, so on replay no parameter falls back to its
        // default value.
        SellReviewScreenKt.SellReviewScreen(this.modifier, this.content, this.firstAction, this.firstCallback, this.secondAction, this.thirdAction, this.fourthAction, this.fifthAction, this.sixthAction, this.secondCallback, this.seventhAction, this.eighthAction, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1), 0);
        return Unit.INSTANCE;
    }
}
