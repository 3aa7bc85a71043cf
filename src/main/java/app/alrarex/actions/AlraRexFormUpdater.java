/*
 * Applies a successful UiState result to a screen state through a selector in invoke. Selector 0
 * reads a TransactionEmailChallengeStart from the result and copies its challenge fields into a
 * PayoutState.Content. Any other selector puts the result's data, cast to String, into a
 * WithdrawState.Content. Both branches return a new copy and leave the argument untouched.
 */
package app.alrarex.actions;

import com.lordavo.app.feature.alrarex.viewmodel.AlraRexViewModel;

import app.buycrypto.navigation.PayoutState;
import app.core.util.UiState;
import app.verification3.TransactionEmailChallengeStart;
import app.withdrawal.ui.WithdrawState;

import kotlin.jvm.functions.Function1;

public final class AlraRexFormUpdater implements Function1 {
    public final int classId;
    /**
     * Holds the payload for both branches. Selector 0 reads it as a TransactionEmailChallengeStart
     * and the other branch reads it as a String.
     */
    public final UiState.Success amount;

    public AlraRexFormUpdater(UiState.Success success, int i) {
        this.classId = i;
        this.amount = success;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        UiState.Success amount = this.amount;
        switch (this.classId) {
            case 0:
                PayoutState.Content update = (PayoutState.Content) obj;
                AlraRexViewModel.Companion companion = AlraRexViewModel.Companion;
                TransactionEmailChallengeStart transactionEmailChallengeStart = (TransactionEmailChallengeStart) amount.data;
                // This matches AlraRexFiatUpdater case 0 except for the later boolean, which is
                // true here and false there.
                return PayoutState.Content.copy$default(update, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 0, null, null, null, false, false, false, false, null, transactionEmailChallengeStart.challengeId, transactionEmailChallengeStart.expiresAt, transactionEmailChallengeStart.primaryMethods, transactionEmailChallengeStart.requiredMethods, null, null, false, null, true, 0, false, 536870911, 222);
            default:
                WithdrawState.Content update2 = (WithdrawState.Content) obj;
                // The String cast throws ClassCastException if data is not a String; a null data
                // passes through as null.
                return WithdrawState.Content.copy$default(update2, null, null, null, null, null, null, null, null, (String) amount.data, false, false, null, null, null, false, null, false, false, false, null, null, false, null, null, null, null, null, false, false, 0, false, false, false, null, -1537, 7);
        }
    }
}
