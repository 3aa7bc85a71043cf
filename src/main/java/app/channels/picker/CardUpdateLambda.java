/*
 * Stores the arguments for PaymentMethodComposables.MethodItemCard and calls it with them whenever
 * invoked, adding the k_2 from the first argument and two ints. The first int is C7.d_2.q applied
 * to changed with bit 0 set; the second is defaultFlags, passed unchanged.
 */
package app.channels.picker;

import app.state.AccountType;
import app.state.WithdrawalSettingItem;
import app.ui.components.PickerItemSettings;
import t0.k_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CardUpdateLambda implements Function2 {
    public final androidx.compose.ui.d_2 modifier;

    public final WithdrawalSettingItem item;

    public final AccountType accountType;

    public final boolean enabled;

    public final PickerItemSettings settings;

    public final int changed;

    /**
     * Goes to MethodItemCard untouched, so unlike changed it may keep bit 0 clear.
     */
    public final int defaultFlags;

    public CardUpdateLambda(androidx.compose.ui.d_2 modifier
            , WithdrawalSettingItem item
            , AccountType accountType
            , boolean enabled
            , PickerItemSettings settings
            , int changed
            , int defaultFlags) {
        this.modifier = modifier;
        this.item = item;
        this.accountType = accountType;
        this.enabled = enabled;
        this.settings = settings;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerObject, Object flagsObject) {
        // Throws ClassCastException for a non-k_2 first argument; a null second argument throws on
        // unboxing.
        k_2 composer = (k_2)composerObject;
        ((Integer)flagsObject).intValue();
        // For example changed 4 becomes 5 before the call to q.
        int updatedFlags = C7.d_2.q(changed | 1);
        // These locals read the same final fields, so the call receives exactly the stored values.
        AccountType currentAccountType = accountType;
        PickerItemSettings currentSettings = settings;
        int currentDefaultFlags = defaultFlags;
        PaymentMethodComposables.MethodItemCard(modifier
                , item
                , currentAccountType
                , enabled
                , currentSettings
                , composer
                , updatedFlags
                , currentDefaultFlags);
        return Unit.INSTANCE;
    }
}
