/*
 * Replays one of three composable calls, chosen by kind, each with a captured String, an untyped
 * payload and a flag int. The payload must have the type its kind casts to. The first invoke
 * argument is cast to t0.k_2 and passed through as the composer argument.
 */
package app.ui.components;

import app.news.ui.NewsDetailHtmlKt;
import app.verifykyc.ui.KycVerificationScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposableStringLambda implements Function2 {
    public final int kind;
    public final String text;
    public final Object payload;
    public final int changedFlags;

    /**
     * The constructor takes payload, text, flags and then kind. A payload of the wrong type for
     * its kind fails with ClassCastException only when invoke runs.
     */
    public ComposableStringLambda(Object obj, String str, int i, int i2) {
        this.kind = i2;
        this.text = str;
        this.payload = obj;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int iIntValue = this.kind;
        t0.k_2 composer = (t0.k_2) obj;
        Integer num = (Integer) obj2;
        switch (iIntValue) {
            case 0:
                num.intValue();
                int iUpdateChangedFlags = C7.d_2.q(this.changedFlags | 1);
                InfoDialogs.showTwoLines(this.text, (String) this.payload, composer, iUpdateChangedFlags);
                return Unit.INSTANCE;
            case 1:
                num.intValue();
                int iUpdateChangedFlags2 = C7.d_2.q(this.changedFlags | 1);
                KycVerificationScreenKt.SupportSection(this.text, (Function0) this.payload, composer, iUpdateChangedFlags2);
                return Unit.INSTANCE;
            default:
                num.getClass();
                int iUpdateChangedFlags3 = C7.d_2.q(this.changedFlags | 1);
                String str = this.text;
                // NewsHtmlContent takes the flags first and the text third, unlike the two calls
                // above.
                NewsDetailHtmlKt.NewsHtmlContent(iUpdateChangedFlags3, (androidx.compose.ui.d_2) this.payload, str, composer);
                return Unit.INSTANCE;
        }
    }
}
