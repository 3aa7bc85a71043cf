/*
 * Wraps a single zero-argument action on a held target object, chosen by an id fixed at
 * construction, so that a view-model call or a callback can be passed where a Function0 is
 * expected. invoke casts the target to the type its branch needs, so a non-null target of the
 * wrong type throws ClassCastException. All branches return Unit.INSTANCE except id 3, which
 * returns the result of ZohoSalesIQ.j.
 */
package app.navigation.actions;

import com.lordavo.app.feature.account.viewmodel.AccountFlowViewModel;
import com.lordavo.app.feature.account.viewmodel.AccountTwoFactorVerificationViewModel;
import com.lordavo.app.feature.alrarex.viewmodel.AlraRexViewModel;
import com.zoho.livechat.android.modules.common.ui.result.callbacks.ZohoSalesIQResultCallback;
import com.zoho.salesiqembed.ZohoSalesIQ;

import app.account.callbacks.LowercaseSetsKt;
import app.account2.AccountFlowEvent;
import app.account2.AccountFlowState;
import app.account2.TwoFactorAction;
import app.savings.AssetType;

import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ViewModelAction implements Function0 {
    /**
     * Held untyped; the type it must have depends on the id, and the id 2 branch is the only one
     * that checks for null.
     */
    public final Object target;
    public final int $r8$classId;

    public ViewModelAction(int i, Object obj) {
        this.$r8$classId = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.$r8$classId) {
            case 0:
                ((AlraRexViewModel) this.target).refresh();
                return Unit.INSTANCE;
            case 1:
                ((AccountTwoFactorVerificationViewModel) this.target).onTwoFactorAction(TwoFactorAction.Enable);
                return Unit.INSTANCE;
            case 2:
                Function0 function0 = (Function0) this.target;
                if (function0 != null) {
                    function0.invoke();
                }
                return Unit.INSTANCE;
            case 3:
                return ZohoSalesIQ.j((ZohoSalesIQResultCallback) this.target);
            case 4:
                AccountFlowViewModel accountFlowViewModel = (AccountFlowViewModel) this.target;
                Object value = accountFlowViewModel.mutableState.getValue();
                // Any value that is not an AccountState skips the block, and the action then does
                // nothing.
                AccountFlowState.AccountState accountState = value instanceof AccountFlowState.AccountState ? (AccountFlowState.AccountState) value : null;
                if (accountState != null) {
                    // The name set built from enabled and required methods decides the path: if it
                    // holds both email and totp, a RequireTwoFactor event is sent; otherwise an
                    // email code is requested with the flag set to true.
                    Set<String> normalizeNames = LowercaseSetsKt.normalizeNames(accountState.enabledMethods, accountState.requiredMethods);
                    if (normalizeNames.contains("email") && normalizeNames.contains("totp")) {
                        accountFlowViewModel.eventChannel.send(AccountFlowEvent.RequireTwoFactor.INSTANCE);
                    } else {
                        accountFlowViewModel.requestTransactionTwoFaEmailCode(true);
                    }
                }
                return Unit.INSTANCE;
            default:
                // Default branch: any id other than 0 to 4 calls the target Function1 with
                // AssetType.CRYPTO.
                AssetType assetType = AssetType.CRYPTO;
                ((Function1) this.target).invoke(assetType);
                return Unit.INSTANCE;
        }
    }
}
