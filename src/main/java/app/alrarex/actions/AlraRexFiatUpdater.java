/*
 * Applies a started transaction e-mail challenge to a screen state. The UiState.Success holds a
 * TransactionEmailChallengeStart in data, and invoke copies its challengeId, expiresAt,
 * primaryMethods and requiredMethods into a new state. Selector 0 works on a PayoutState.Content
 * and any other selector works on a WithdrawState.Content. Each branch returns the new copy for
 * the caller to store.
 */
package app.alrarex.actions;

import com.lordavo.app.feature.alrarex.viewmodel.AlraRexViewModel;

import app.buycrypto.navigation.PayoutState;
import app.core.util.UiState;
import app.verification3.TransactionEmailChallengeStart;
import app.withdrawal.ui.WithdrawState;

import kotlin.jvm.functions.Function1;

public final class AlraRexFiatUpdater implements Function1 {
    /**
     * Picks the state type the argument is cast to; if it does not match the real argument, a
     * ClassCastException is thrown.
     */
    public final int classId;
    public final UiState.Success challenge;

    public AlraRexFiatUpdater(UiState.Success success, int i) {
        this.classId = i;
        this.challenge = success;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.classId) {
            case 0:
                UiState.Success success = this.challenge;
                PayoutState.Content update = (PayoutState.Content) obj;
                AlraRexViewModel.Companion companion = AlraRexViewModel.Companion;
                // data is cast without a check, so a Success that holds any other type fails here.
                TransactionEmailChallengeStart transactionEmailChallengeStart = (TransactionEmailChallengeStart) success.data;
                // This is the same copy as AlraRexFormUpdater case 0 except that the later
                // boolean is false.
                return PayoutState.Content.copy$default(update, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 0, null, null, null, false, false, false, false, null, transactionEmailChallengeStart.challengeId, transactionEmailChallengeStart.expiresAt, transactionEmailChallengeStart.primaryMethods, transactionEmailChallengeStart.requiredMethods, null, null, false, null, false, 0, false, 536870911, 222);
            default:
                UiState.Success success2 = this.challenge;
                WithdrawState.Content update2 = (WithdrawState.Content) obj;
                TransactionEmailChallengeStart transactionEmailChallengeStart2 = (TransactionEmailChallengeStart) success2.data;
                // The same four challenge fields go into the withdraw state's own slots. A true
                // flag is also passed, and the masks decide which passed values replace the
                // receiver's.
                return WithdrawState.Content.copy$default(update2, null, null, null, null, null, null, null, null, null, false, false, null, null, null, false, null, false, false, false, null, null, false, transactionEmailChallengeStart2.challengeId, transactionEmailChallengeStart2.expiresAt, transactionEmailChallengeStart2.primaryMethods, transactionEmailChallengeStart2.requiredMethods, null, false, true, 0, false, false, false, null, 1484783615, 7);
        }
    }
}
