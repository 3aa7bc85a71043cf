/*
 * Wraps a message string and an int selector as a one-argument Kotlin function, and invoke
 * branches on the selector. Selector 0 treats its argument as a PayoutState.Content and returns a
 * copy that carries the message in one slot. Any other selector shows the message on a
 * ProfileEditor and returns Unit.
 */
package app.alrarex.actions;

import app.buycrypto.navigation.PayoutState;

import com.lordavo.app.feature.alrarex.viewmodel.AlraRexViewModel;

import profile.ProfileEditor;
import profile.ProfileUpdater;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class AlraRexErrorHandler implements Function1 {
    /**
     * Chooses the branch in invoke: 0 for the payout-state copy, any other value for the profile
     * message.
     */
    public final int classId;
    public final String message;

    public AlraRexErrorHandler(String str, int i) {
        this.classId = i;
        this.message = str;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.classId) {
            case 0:
                String str = this.message;
                AlraRexViewModel.Companion companion = AlraRexViewModel.Companion;
                PayoutState.Content state = (PayoutState.Content) obj;
                // copy$default builds a new Content and leaves the argument as it was. The two
                // trailing ints are masks that decide which passed values replace the receiver's
                // values; the rest are kept.
                return PayoutState.Content.copy$default(state, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 0, null, null, null, false, false, false, false, null, null, null, null, null, str, null, false, null, false, 0, false, -1, 253);
            default:
                ProfileEditor loading = (ProfileEditor) obj;
                ProfileUpdater.showMessage(loading, this.message);
                return Unit.INSTANCE;
        }
    }
}
