/*
 * Runs one of two deferred actions, chosen by mode, as a Kotlin Function0 callback. Mode 0 reads
 * the current wallet detail state, stores its currency code (or null) in one holder, sets a flag
 * holder to true and asks the HoldsViewModel to reload. Any other mode validates the withdrawal
 * editor form for the selected account type. If any field error is found, it writes the errors
 * into the settings state flow. Otherwise it builds WithdrawalSettingMetadata from the non-blank
 * fields and launches SaveEditorCoroutine with a handler for the result route.
 */
package withdrawal;

import actions.StateAction;

import async.CoroutineLauncher;

import app.wallet.model.WalletBalance;

import currency.Currency;

import app.filter.EditorState;
import app.filter.WithdrawalEditorErrors;

import flow.StateStore;

import observable.ValueHolder;

import app.state.AccountType;
import payout.TransferRail;
import app.state.WithdrawalSettingMetadata;

import routing.RouteEntry;
import routing.RouteNavigator;

import app.screens.WithdrawMethodResultHandler;

import validation.PasswordPatterns;

import app.wallet.WalletDetailState;

import app.withdrawcash.coroutines.SaveEditorCoroutine;

import androidx.lifecycle.ViewModelKt;

import android.content.Context;

import com.lordavo.app.core.viewmodel.UexViewModel;
import com.lordavo.app.feature.holds.viewmodel.HoldsViewModel;
import com.lordavo.app.feature.withdrawcash.viewmodel.WithdrawalSettingsViewModel;
import com.lordavo.app.navigation.routes.WithdrawCashRoute$WithdrawalMethodEditor;

import java.util.Iterator;

import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function0;
import kotlin.text.Regex;
import kotlin.text.StringsKt;
import kotlin.text.t_2;

public final class WithdrawalEditorAction implements Function0 {
    /**
     * Picks the branch in invoke: 0 runs the wallet reload, and every other value runs the form
     * validation and save.
     */
    public final int mode;
    public final UexViewModel viewModel;
    /**
     * The three untyped slots are cast per mode. In mode 0 they hold the wallet state, the
     * currency code and the flag holders. In other modes they hold the route entry, the editor
     * route and the navigator.
     */
    public final Object state;
    public final Object target;
    public final Object holder;

    public WithdrawalEditorAction(UexViewModel holdsVm, Object stateState, Object lastLoadedWalletCode, Object isLoading, int i) {
        this.mode = i;
        this.viewModel = holdsVm;
        this.state = stateState;
        this.target = lastLoadedWalletCode;
        this.holder = isLoading;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        UexViewModel viewModel = this.viewModel;
        Object state = this.state;
        Object holder = this.holder;
        Object target = this.target;
        switch (this.mode) {
            case 0: {
                WalletDetailState walletState = (WalletDetailState) ((ValueHolder) state).getValue();
                // Only the Content state carries a wallet, so any other state gives a null code
                // instead of failing.
                WalletDetailState.Content content = walletState instanceof WalletDetailState.Content ? (WalletDetailState.Content) walletState : null;
                WalletBalance wallet;
                Currency currency;
                // For example, Content whose wallet currency code is "USD" stores "USD", while a
                // missing wallet or currency stores null.
                String code = content != null && (wallet = content.wallet) != null && (currency = wallet.currency) != null ? currency.code : null;
                ((ValueHolder) target).setValue(code);
                ((ValueHolder) holder).setValue(Boolean.TRUE);
                // The view model is cast here, so a mode 0 action built with a different view
                // model type throws ClassCastException.
                HoldsViewModel holdsVm = (HoldsViewModel) viewModel;
                holdsVm.load(true);
                return Unit.INSTANCE;
            }
            default: {
                final WithdrawCashRoute$WithdrawalMethodEditor withdrawalMethodEditor = (WithdrawCashRoute$WithdrawalMethodEditor) target;
                final RouteNavigator navigator = (RouteNavigator) holder;
                final RouteEntry entry = (RouteEntry) state;
                // Built before validation but used only on the save path, where it is passed to
                // SaveEditorCoroutine.
                final WithdrawMethodResultHandler withdrawMethodResultHandler = new WithdrawMethodResultHandler(entry, withdrawalMethodEditor, navigator, 1);
                WithdrawalSettingsViewModel withdrawalSettingsViewModel = (WithdrawalSettingsViewModel) viewModel;
                final StateStore mutableStateFlow = withdrawalSettingsViewModel.settingsState;
                // A single snapshot is both validated and saved, so edits that land after this
                // read are not seen by this run.
                EditorState editorState = (EditorState) mutableStateFlow.getValue();
                Context context = withdrawalSettingsViewModel.context;
                // This message is reused for every blank required field. Field-specific format
                // messages come from other resources.
                String string = context.getString(2131953527);
                final WithdrawalEditorErrors errors;
                AccountType.Companion companion = AccountType.Companion;
                String accountType = editorState.accountType;
                companion.getClass();
                // The branch follows the account type's ordinal. Ordinals 0, 1 and 2 check email,
                // Zelle id and Wise tag. Ordinals 4 and 5 check bank details. Ordinal 3 and all
                // others fall to the default branch, which has no errors.
                switch (AccountType.Companion.fromValue(accountType).ordinal()) {
                    case 0:
                        // A blank email gets the required message. Otherwise the trimmed email is
                        // passed to emailRegex.b: true gives no error, false gives the email
                        // format message.
                        if (StringsKt.isBlank(editorState.email)) {
                            errors = new WithdrawalEditorErrors(null, null, null, null, null, null, null, null, null, string, null, null, 3583);
                        } else {
                            Regex regex = PasswordPatterns.emailRegex;
                            if (!StringsKt.isBlank(editorState.email) && PasswordPatterns.emailRegex.b(StringsKt.trim(editorState.email).toString())) {
                                errors = new WithdrawalEditorErrors(null, null, null, null, null, null, null, null, null, null, null, null, 4095);
                            } else {
                                errors = new WithdrawalEditorErrors(null, null, null, null, null, null, null, null, null, context.getString(2131952056), null, null, 3583);
                            }
                        }
                        break;
                    case 1:
                        // The Zelle id only has to be non-blank; its content is not checked
                        // further.
                        errors = StringsKt.isBlank(editorState.zelleId) ? new WithdrawalEditorErrors(null, null, null, null, null, null, null, null, null, null, string, null, 3071) : new WithdrawalEditorErrors(null, null, null, null, null, null, null, null, null, null, null, null, 4095);
                        break;
                    case 2:
                        // The tag is trimmed first, so a tag made only of spaces counts as empty
                        // and gets the required message.
                        String trimmedTag = StringsKt.trim(editorState.wiseTag).toString();
                        if (trimmedTag.length() == 0) {
                            errors = new WithdrawalEditorErrors(null, null, null, null, null, null, null, null, null, null, null, string, 2047);
                        } else if (t_2.o(trimmedTag, "@", false)) {
                            errors = new WithdrawalEditorErrors(null, null, null, null, null, null, null, null, null, null, null, null, 4095);
                        } else {
                            errors = new WithdrawalEditorErrors(null, null, null, null, null, null, null, null, null, null, null, context.getString(2131953528), 2047);
                        }
                        break;
                    case 4:
                    case 5:
                        TransferRail.Companion.getClass();
                        // SEPA needs only the account name and IBAN, and an error is set only for
                        // each blank one. For example, a filled name with a blank IBAN yields just
                        // the IBAN error.
                        if (TransferRail.Companion.fromValue(editorState.transferType) == TransferRail.SEPA) {
                            String str = StringsKt.isBlank(editorState.accountName) ? string : null;
                            String str1 = StringsKt.isBlank(editorState.iban) ? string : null;
                            errors = new WithdrawalEditorErrors(null, str, null, str1, null, null, null, null, null, null, null, null, 4085);
                            break;
                        } else {
                            // Other rails need a country plus seven text fields, each checked
                            // separately, so several errors can be reported at once.
                            String str2 = editorState.countryId == null ? string : null;
                            String str3 = StringsKt.isBlank(editorState.accountName) ? string : null;
                            String str4 = StringsKt.isBlank(editorState.accountNumber) ? string : null;
                            String str5 = StringsKt.isBlank(editorState.bankName) ? string : null;
                            String str6 = StringsKt.isBlank(editorState.branchName) ? string : null;
                            String str7 = StringsKt.isBlank(editorState.branchCity) ? string : null;
                            String str8 = StringsKt.isBlank(editorState.billingAddress) ? string : null;
                            errors = new WithdrawalEditorErrors(str2, str3, str4, null, str5, str6, str7, str8, StringsKt.isBlank(editorState.swiftCode) ? string : null, null, null, null, 3592);
                            break;
                        }
                    default:
                        // Account types with no branch above skip field checks and go straight to
                        // saving.
                        errors = new WithdrawalEditorErrors(null, null, null, null, null, null, null, null, null, null, null, null, 4095);
                        break;
                }
                // Flattening all twelve error fields lets one pass detect any error, whichever
                // account type produced it.
                String[] messages = new String[12];
                messages[0] = errors.country;
                messages[1] = errors.accountName;
                messages[2] = errors.accountNumber;
                messages[3] = errors.iban;
                messages[4] = errors.bankName;
                messages[5] = errors.branchName;
                messages[6] = errors.branchCity;
                messages[7] = errors.billingAddress;
                messages[8] = errors.swiftCode;
                messages[9] = errors.email;
                messages[10] = errors.zelleId;
                messages[11] = errors.wiseTag;
                Iterator it = ArraysKt.e(messages).iterator();
                while (true) {
                    if (it.hasNext()) {
                        // A null entry means that field has no error. The first non-null entry
                        // sends control to the error path.
                        if ((String) it.next() == null) {
                            continue;
                        }
                        // Any error: publish the errors to the editor state and stop
                        Object value;
                        EditorState updated;
                        // Retries until compareAndSet succeeds, copying the latest value with the
                        // errors attached each time, so a concurrent write between the read and
                        // the set is not overwritten.
                        do {
                            value = mutableStateFlow.getValue();
                            updated = EditorState.copy$default((EditorState) value, false, null, null, null, null, false, 0,
                                    null, null, null, null, null, null, null, null, null, null,
                                    null, null, null, null, null, null, null, null, null, null,
                                    false, errors, 268435455);
                        } while (!mutableStateFlow.compareAndSet(value, updated));
                    } else {
                        // This state update is applied before the metadata is built and the save
                        // is launched.
                        withdrawalSettingsViewModel.updateState(new StateAction(12));
                        AccountType.Companion.getClass();
                        AccountType accountKind = AccountType.Companion.fromValue(editorState.accountType);
                        boolean isZelle = accountKind == AccountType.ZELLE;
                        // For bank-type accounts (BANK or WIRE), routing number and bank account
                        // type are left out of the metadata. For Zelle, email and phone are left
                        // out.
                        boolean isBankTransfer = accountKind == AccountType.BANK || accountKind == AccountType.WIRE;
                        TransferRail.Companion.getClass();
                        TransferRail rail = TransferRail.Companion.fromValue(editorState.transferType);
                        String trimmedWiseTag = StringsKt.trim(editorState.wiseTag).toString();
                        // SEPA bank transfers send only the rail code, account name and IBAN.
                        // Every other case sends the country and each remaining field, with blank
                        // values turned into null. The rail code is included only for bank types
                        // with a non-null rail. For example, a Zelle account with an email filled
                        // in still sends no email.
                        final WithdrawalSettingMetadata withdrawalSettingMetadata = (isBankTransfer && rail == TransferRail.SEPA) ? new WithdrawalSettingMetadata(65528, null, rail.code, StringsKt.isBlank(editorState.accountName) ? null : editorState.accountName, StringsKt.isBlank(editorState.iban) ? null : editorState.iban, null, null, null, null, null, null, null, null, null, null, null, null) : new WithdrawalSettingMetadata(4, editorState.countryId, (!isBankTransfer || rail == null) ? null : rail.code, StringsKt.isBlank(editorState.accountName) ? null : editorState.accountName, null, StringsKt.isBlank(editorState.billingAddress) ? null : editorState.billingAddress, StringsKt.isBlank(editorState.swiftCode) ? null : editorState.swiftCode, StringsKt.isBlank(editorState.branchCity) ? null : editorState.branchCity, StringsKt.isBlank(editorState.bankName) ? null : editorState.bankName, StringsKt.isBlank(editorState.branchName) ? null : editorState.branchName, StringsKt.isBlank(editorState.accountNumber) ? null : editorState.accountNumber, StringsKt.isBlank(editorState.zelleId) ? null : editorState.zelleId, (isZelle || StringsKt.isBlank(editorState.email)) ? null : editorState.email, (isZelle || StringsKt.isBlank(editorState.phone)) ? null : editorState.phone, StringsKt.isBlank(trimmedWiseTag) ? null : trimmedWiseTag, (isBankTransfer || StringsKt.isBlank(editorState.routingNumber)) ? null : editorState.routingNumber, (isBankTransfer || StringsKt.isBlank(editorState.bankAccountType)) ? null : editorState.bankAccountType);
                        // Runs in the view model's scope, with the validated snapshot, the built
                        // metadata and the result handler.
                        CoroutineLauncher.launch(ViewModelKt.getViewModelScope(withdrawalSettingsViewModel), null, null, new SaveEditorCoroutine(withdrawalSettingsViewModel, editorState, withdrawalSettingMetadata, withdrawMethodResultHandler, null), 3);
                    }
                    // Both paths reach this return, so the loop ends after the first error is
                    // published or after the save is launched.
                    return Unit.INSTANCE;
                }
            }
        }
    }
}
