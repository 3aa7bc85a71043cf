/*
 * Produces a new WithdrawCashUiState from a freshly loaded list of withdrawal settings held in the
 * field it. invoke stores that list as the state's accounts and chooses the selected setting,
 * leaving every other state property as it was. Both lookups search the same new list, one for
 * $currentSelectedId and one for the id of the state's current selection, so a previous selection
 * survives only if an item with its id is still in the list.
 */
package app.withdrawcash.coroutines;

import java.util.Iterator;
import java.util.List;

import app.filter.WithdrawCashUiState;
import app.state.WithdrawalSettingItem;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

// Picks the selected withdrawal setting: the one with the given id, else the one matching
// the state's current selection, else a default taken from the list.
public final class AccountSelector implements Function1<WithdrawCashUiState, WithdrawCashUiState> {
    /**
     * Id requested by the caller; null skips the first lookup.
     */
    public final Integer $currentSelectedId;
    /**
     * The new settings list; its items, not the state's previous objects, become the selection.
     */
    public final List<WithdrawalSettingItem> it;

    public AccountSelector(Integer currentSelectedId, List<WithdrawalSettingItem> it) {
        this.$currentSelectedId = currentSelectedId;
        this.it = it;
    }


    @Override
    public WithdrawCashUiState invoke(WithdrawCashUiState knownState) {
        Object obj;
        WithdrawalSettingItem currentSelectedItem = null;
        // Linear search for the first item whose getId equals the id; no match leaves
        // currentSelectedItem null. Example: id 7 over items with ids 3 and 7 picks the second
        // item.
        if (this.$currentSelectedId != null) {
            int theID = this.$currentSelectedId.intValue();
            Iterator<WithdrawalSettingItem> it = this.it.iterator();
            while (true) {
                if (!it.hasNext()) {
                    obj = null;
                    break;
                }
                obj = it.next();
                if (((WithdrawalSettingItem) obj).getId() != theID) {
                    obj = null;
                    continue;
                }
                break;
            }
            currentSelectedItem = (WithdrawalSettingItem) obj;
        }
        WithdrawalSettingItem matchingListItem = null;
        // The second search matches against the id of knownState.getSelectedSetting(), which is
        // read again on each iteration; with no current selection nothing matches.
        Iterator<WithdrawalSettingItem> currentListSelectedItemIterator = this.it.iterator();
        while (true) {
            if (!currentListSelectedItemIterator.hasNext()) {
                break;
            }
            Object currentListItem = currentListSelectedItemIterator.next();
            WithdrawalSettingItem currentListItemItem = (WithdrawalSettingItem) currentListItem;
            WithdrawalSettingItem currentSelectedItem1 = knownState.getSelectedSetting();
            if (currentSelectedItem1 != null && currentListItemItem.getId() == currentSelectedItem1.getId()) {
                matchingListItem = (WithdrawalSettingItem) currentListItem;
                break;
            }
        }
        WithdrawalSettingItem selectedAccount = currentSelectedItem;
        List<WithdrawalSettingItem> accounts = this.it;
        // Priority is the explicit id, then the state's current selection, then the first of the
        // list. The list is stored as the state's accounts.
        WithdrawalSettingItem selected = selectedAccount == null ? matchingListItem == null ? (WithdrawalSettingItem) CollectionsKt.firstOrNull(accounts) : matchingListItem : selectedAccount;
        // Only the accounts and the selected setting change; every other argument is read back
        // from knownState.
        return knownState.copy(knownState.isLoading(), knownState.isSubmitting(), knownState.isSendingEmailCode(), accounts, selected,
                knownState.getAvailableCurrencies(), knownState.getSelectedCurrency(), knownState.getAmount(), knownState.getBalanceAmountRaw(),
                knownState.isAvailableBalanceLoading(), knownState.getAvailableBalanceDisplay(), knownState.getFeesLimit(), knownState.getFeePaymentOption(),
                knownState.getEmailCode(), knownState.getTotpCode(), knownState.isTotpCodeInvalid(), knownState.getPendingTransactionTwoFaChallengeId(),
                knownState.getPendingTransactionTwoFaToken(), knownState.getPendingTransactionTwoFaExpiresAt(), knownState.getPendingTransactionPrimaryMethods(),
                knownState.getPendingTransactionRequiredMethods(), knownState.getUserEmail(), knownState.isTransaction2faEnabled(), knownState.getHasSentEmailCode(),
                knownState.getEmailResendSecondsRemaining(), knownState.isPreparingTransactionVerification(), knownState.getTransactionVerificationPrepareFailed(),
                knownState.getLastCreateResult());
    }
}
