/*
 * Zero-argument callback that reports one fixed value to onSelect and returns Unit; the value
 * depends only on the variant given at construction.
 */
package app.savings.ui;

import app.savings.AssetType;
import app.savings.DialogType;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class EnumCallbackLambda implements Function0 {
    public final int variant;
    public final Function1 onSelect;

    /**
     * onSelect is a raw Function1 and receives values of two unrelated enum types, so whatever is
     * passed here must accept both AssetType and DialogType.
     */
    public EnumCallbackLambda(final int variant, final Function1 onSelect) {
        this.variant = variant;
        this.onSelect = onSelect;
    }

    @Override
    public final Object invoke() {
        // Variant 0 reports personal rates, any other variant the total accrued interest.
        switch (this.variant) {
            case 0: {
                onSelect.invoke(AssetType.PERSONAL_RATES);
                return Unit.INSTANCE;
            }
            default: {
                onSelect.invoke(DialogType.TOTAL_ACCRUED_INTEREST);
                return Unit.INSTANCE;
            }
        }
    }
}
