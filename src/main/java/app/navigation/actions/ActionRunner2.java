/*
 * Bundles many small no-argument callbacks into one Function0 class, picking the behaviour by
 * caseIndex and reading its two captured objects under types that change from case to case. The
 * cases navigate on a NavController, start or cancel view-model work, set Compose MutableState
 * flags, share a PDF file, request camera permission, show an error toast and call into the chat
 * SDK. Every case except 8 returns Unit.INSTANCE; case 8 returns whatever the SDK call returns.
 * Callers must pair each caseIndex with the matching primary and secondary types, because a
 * mismatch only fails, with ClassCastException, when invoke runs.
 */
package app.navigation.actions;

import activity.ActivityLauncher;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import app.buycrypto.navigation.PayoutState;
import app.checkout.CheckoutState;
import app.exchange.model.CreateExchangeResult;
import app.exchange.state.ExchangeState;
import app.selriro.coroutines.ItemKeyProvider;
import app.toast.ToastSink;
import app.ui.components.StatusKind;

import com.lordavo.app.feature.buycrypto.viewmodel.BuyCryptoViewModel;
import com.lordavo.app.feature.telvaro.viewmodel.TelvaRoViewModel;
import com.lordavo.app.feature.selriro.viewmodel.SelriRoViewModel;
import com.lordavo.app.feature.transactions.viewmodel.TransactionsViewModel;
import com.lordavo.app.feature.withdrawcash.viewmodel.WithdrawalSettingsViewModel;
import com.lordavo.app.navigation.routes.SelriRoRoute$SendForm;
import com.lordavo.app.navigation.routes.TransactionRoute$TransactionReceipt;
import com.lordavo.app.navigation.routes.WithdrawCashRoute$WithdrawalCatalogPicker;
import com.zoho.livechat.android.modules.knowledgebase.ui.listeners.OpenResourceListener;
import com.zoho.salesiqembed.ZohoSalesIQ;

import coroutines.CoroutineLauncher;
import coroutines.Job;

import currency.Currency;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import lambdas.NavController;
import lambdas.NavigationHelper;

import runtime.MutableState;

public final class ActionRunner2 implements Function0 {
    /**
     * Chooses the branch in invoke; values 0 to 11 have their own case, and any other value falls
     * to the default branch, which resets the TelvaRo view model.
     */
    public final int caseIndex;
    /**
     * First captured object; its type depends on caseIndex, for example a PayoutState content in
     * case 0, a view model in case 1 and a Context in case 6.
     */
    public final Object primary;
    /**
     * Second captured object, most often the NavController to act on or a MutableState flag that
     * the case writes.
     */
    public final Object secondary;

    public ActionRunner2(int caseIndex, Object primary, Object secondary) {
        this.caseIndex = caseIndex;
        this.primary = primary;
        this.secondary = secondary;
    }

    /**
     * Runs the branch for caseIndex on every call; nothing is remembered between calls, so each
     * invocation repeats the navigation or state change.
     */
    @Override
    public final Object invoke() {
        switch (caseIndex) {
            case 0:
                {
                    // The receipt opens only when a last exchange result exists and carries a
                    // transaction id; otherwise the call just returns Unit.
                    CreateExchangeResult result = ((PayoutState.Content) primary).lastExchangeResult;
                    if (result != null) {
                        Number transactionId = result.transactionId;
                        if (transactionId != null) {
                            // intValue narrows whatever Number the id holds, so a Long id above
                            // Integer.MAX_VALUE would wrap before it reaches the route.
                            int intValue = transactionId.intValue();
                            TransactionRoute$TransactionReceipt receipt = new TransactionRoute$TransactionReceipt(intValue);
                            NavigationHelper.navigate((NavController) secondary, receipt, null, 6);
                        }
                    }
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    BuyCryptoViewModel viewModel = (BuyCryptoViewModel) primary;
                    Object value = viewModel.checkoutState.getValue();
                    CheckoutState.Content content;
                    if (value instanceof CheckoutState.Content) {
                        content = (CheckoutState.Content) value;
                    } else {
                        content = null;
                    }
                    // A reload needs both a Content state and a selected pay currency; in any
                    // other state the reload is skipped, but the flag below is still set.
                    if (content != null) {
                        Currency selectedPayCurrency = content.selectedPayCurrency;
                        if (selectedPayCurrency != null) {
                            // prepareReload runs synchronously before the coroutine is launched,
                            // so its changes are in place before the reload continuation starts.
                            viewModel.prepareReload();
                            CoroutineLauncher.launch(androidx.lifecycle.O_2.a(viewModel), null, null, new buycrypto.coroutines.ReloadPaymentMethodsContinuation(viewModel, selectedPayCurrency, content, null), 3);
                        }
                    }
                    // The secondary flag is set to true on every call, whether or not a reload was
                    // started.
                    Boolean trueValue = Boolean.TRUE;
                    ((MutableState) secondary).setValue(trueValue);
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    SelriRoViewModel viewModel = (SelriRoViewModel) primary;
                    // The pending result is dropped and any running job is cancelled before the
                    // state is reset, so nothing from the previous attempt is carried into the new
                    // state.
                    viewModel.pendingResult = null;
                    Job job = viewModel.pendingJob;
                    if (job != null) {
                        job.cancel(null);
                    }
                    viewModel.updateState(new ItemKeyProvider(0));
                    SelriRoRoute$SendForm form = SelriRoRoute$SendForm.INSTANCE;
                    // Returns to the send form entry on the back stack, passing false as the
                    // helper's last argument.
                    NavigationHelper.popBackStack((NavController) secondary, form, false);
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    // Both flags receive the same Boolean.TRUE value.
                    Boolean trueValue = Boolean.TRUE;
                    ((MutableState) primary).setValue(trueValue);
                    ((MutableState) secondary).setValue(trueValue);
                    return Unit.INSTANCE;
                }
            // Passing null to setStatusFilter removes the status filter; the secondary flag is
            // cleared afterwards.
            case 4:
                ((TransactionsViewModel) primary).setStatusFilter(null);
                ((MutableState) secondary).setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 5:
                // The secondary callback runs only once a from-currency has been picked; with
                // none, the call has no effect.
                if (((ExchangeState.Content) primary).fromCurrency != null) {
                    ((Function0) secondary).invoke();
                }
                return Unit.INSTANCE;
            case 6:
                {
                    Context context = (Context) primary;
                    // The authority is the package name plus ".fileprovider", so it must match the
                    // FileProvider declared for this app; FileProvider.getUriForFile throws
                    // IllegalArgumentException when the authority or the file's location is not
                    // configured.
                    Uri uriForFile = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", (File) secondary);
                    // Shares the file as a PDF through a send intent, wrapped in a chooser whose
                    // title comes from a string resource.
                    Intent intent = new Intent("android.intent.action.SEND");
                    intent.setType("application/pdf");
                    intent.putExtra("android.intent.extra.STREAM", uriForFile);
                    intent.addFlags(1);
                    context.startActivity(Intent.createChooser(intent, context.getString(2131952828)));
                    return Unit.INSTANCE;
                }
            // The flag is set false before the CAMERA permission request is launched.
            case 7:
                ((MutableState) secondary).setValue(Boolean.FALSE);
                ((ActivityLauncher) primary).launch("android.permission.CAMERA");
                return Unit.INSTANCE;
            case 8:
                // Returns the result of KnowledgeBase.b called with the string and the listener,
                // unlike the other cases, which return Unit.
                return ZohoSalesIQ.KnowledgeBase.b((String) primary, (OpenResourceListener) secondary);
            case 9:
                {
                    ((MutableState) primary).setValue(Boolean.FALSE);
                    // Clears the primary flag, then navigates to the withdrawal catalog picker
                    // built with the argument 2.
                    WithdrawCashRoute$WithdrawalCatalogPicker picker = new WithdrawCashRoute$WithdrawalCatalogPicker(2);
                    NavigationHelper.navigate((NavController) secondary, picker, null, 6);
                    return Unit.INSTANCE;
                }
            // Clears the view model's error first, then pops one back-stack entry.
            case 10:
                {
                    ((WithdrawalSettingsViewModel) primary).clearError();
                    ((NavController) secondary).popBackStack();
                    return Unit.INSTANCE;
                }
            case 11:
                {
                    // Shows the string resource as an error-kind message through the ToastSink.
                    String message = ((Context) secondary).getString(2131951678);
                    StatusKind statusKind = StatusKind.ERROR;
                    ((ToastSink) primary).show(message, statusKind);
                    return Unit.INSTANCE;
                }
            // Reached for caseIndex 12 and for any value not listed above: resets the TelvaRo view
            // model, then pops one entry.
            default:
                {
                    ((TelvaRoViewModel) primary).resetState();
                    ((NavController) secondary).popBackStack();
                    return Unit.INSTANCE;
                }
        }
    }

    /**
     * Shortcut constructor for case 9; the parameters come in the order NavController, then flag,
     * the reverse of the field order used by invoke.
     */
    public ActionRunner2(NavController secondary, MutableState primary) {
        caseIndex = 9;
        this.secondary = secondary;
        this.primary = primary;
    }
}
