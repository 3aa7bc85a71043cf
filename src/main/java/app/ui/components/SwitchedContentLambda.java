/*
 * Function2 whose tag picks one of three composables to replay with the supplied composer:
 * SummaryFooter.SummaryFooterText, VerificationStartKt.showStartScreen or
 * PaymentComponentsKt.ServiceTypeLabels. The constructor's changed value is not stored. Each
 * branch therefore builds its mask from a constant.
 */
package app.ui.components;

import androidx.compose.ui.Modifier;

import composer.ComposerScope;
import flags.ChangedFlags;
import app.channels.picker.PaymentComponentsKt;
import app.channels.picker.PaymentDetails;
import app.ui.preview.VerificationStartKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SwitchedContentLambda implements Function2 {
    public final int tag;
    /**
     * Tag 0: Modifier. Tag 1: first Function0. Other tags: Modifier.
     */
    public final Object first;
    /**
     * Tag 0: footer text. Tag 1: second Function0. Other tags: PaymentDetails.
     */
    public final Object second;

    public SwitchedContentLambda(int changed, int tag, Object first, Object second) {
        this.tag = tag;
        this.first = first;
        this.second = second;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        int tag = this.tag;
        ComposerScope composer = (ComposerScope) composerArg;
        ((Integer) changedArg).intValue();
        switch (tag) {
            case 0:
            {
                // Tags 0 and 2 pass 7, which sets the low three bits, whereas tag 1 passes 1.
                // SummaryFooterText takes the mask as its first argument, not after the composer.
                SummaryFooter.SummaryFooterText(ChangedFlags.update(7), (Modifier) this.first, (String) this.second, composer);
                return Unit.INSTANCE;
            }
            case 1:
            {
                int updatedChanged = ChangedFlags.update(1);
                VerificationStartKt.showStartScreen((Function0) this.first, (Function0) this.second, composer, updatedChanged);
                return Unit.INSTANCE;
            }
            default:
            {
                int updatedChanged = ChangedFlags.update(7);
                PaymentDetails details = (PaymentDetails) this.second;
                PaymentComponentsKt.ServiceTypeLabels((Modifier) this.first, details, composer, updatedChanged);
                return Unit.INSTANCE;
            }
        }
    }
}
