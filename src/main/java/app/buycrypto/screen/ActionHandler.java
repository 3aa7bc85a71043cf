/*
 * Adapts one-argument callbacks to seven behaviours picked by an integer kind, each applied to one
 * captured object: launching passkey confirmation coroutines for buy and exchange view models,
 * copying a packed value into a float state, recovering from corrupted session data, forwarding to
 * chat UI helpers, indexing an enum entry list, and testing whether a withdrawal setting is the
 * selected one. Every branch casts the captured object, so its type must match the kind or a
 * ClassCastException follows.
 */
package app.buycrypto.screen;

import android.content.Context;

import androidx.lifecycle.ViewModelKt;

import app.filter.WithdrawCashUiState;
import app.enums.EnumEntriesList;
import app.injection.SessionData;
import app.injection.SessionStorage;
import app.state.WithdrawalSettingItem;

import buycrypto.coroutines.ConfirmBuyWithPasskeyCoroutine;

import com.lordavo.app.feature.buycrypto.viewmodel.BuyCryptoViewModel;
import com.lordavo.app.feature.exchange.viewmodel.ExchangeViewModel;
import com.zoho.livechat.android.modules.messages.domain.entities.Message;
import com.zoho.livechat.android.ui.adapters.viewholder.MessagesWidgetSliderViewHolder;
import com.zoho.livechat.android.ui.fragments.ConversationFragment;

import exchange.coroutines.ConfirmExchangeWithPasskey;

import io.sentry.android.core.b0_2;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import runtime.MutableFloatState;

import datastore.CorruptionException;

import unit.PackedValue;

import coroutines.CoroutineLauncher;

public final class ActionHandler implements Function1 {
    /**
     * Selects the branch in invoke; 0 to 6 have their own case and any other value falls to the
     * withdrawal-selection check.
     */
    public final int kind;
    public final Object target;

    public ActionHandler(int i, Object object) {
        this.kind = i;
        this.target = object;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                {
                    Context context = (Context) obj;
                    BuyCryptoViewModel model = (BuyCryptoViewModel) this.target;
                    // Launching in the view model scope ties the confirmation coroutine to the
                    // model, so it is cancelled when the model is cleared; the handler returns
                    // Unit at once without waiting for it.
                    CoroutineLauncher.launch(ViewModelKt.getViewModelScope(model), null, null, new ConfirmBuyWithPasskeyCoroutine(model, context, null), 3);
                    return Unit.INSTANCE;
                }
            // Example: a packed value of (5L << 32) | 3 sets the state to 5.0f, and the lower 32
            // bits are ignored.
            case 1:
                {
                    // The upper 32 bits of the packed value hold the first component
                    float value = (int) (((PackedValue) obj).packed >> 32);
                    ((MutableFloatState) this.target).setFloatValue(value);
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    b0_2.f("FirebaseSessions", "CorruptionException in session data DataStore", (CorruptionException) obj);
                    SessionStorage sessionStorage = (SessionStorage) this.target;
                    // Logs the corruption, then returns replacement session data built from a
                    // fresh read, with its other two fields null.
                    return new SessionData(sessionStorage.dataStore.read(null), null, null);
                }
            case 3:
                {
                    Context context = (Context) obj;
                    ExchangeViewModel model = (ExchangeViewModel) this.target;
                    CoroutineLauncher.launch(ViewModelKt.getViewModelScope(model), null, null, new ConfirmExchangeWithPasskey(model, context, null), 3);
                    return Unit.INSTANCE;
                }
            case 4:
                return MessagesWidgetSliderViewHolder.r((Message) this.target, obj);
            case 5:
                return ConversationFragment.f((ConversationFragment) this.target, (List) obj);
            case 6:
                {
                    int intValue = (Integer) obj;
                    // Unboxing throws NullPointerException on a null argument, and an index
                    // outside the list fails in get.
                    return ((EnumEntriesList) this.target).get(intValue);
                }
            default:
                {
                    WithdrawalSettingItem item = (WithdrawalSettingItem) obj;
                    WithdrawalSettingItem selected = ((WithdrawCashUiState) this.target).selectedSetting;
                    // False when nothing is selected; otherwise items match by id alone, so a
                    // different object with the same id still counts as selected.
                    return selected != null && selected.id == item.id;
                }
        }
    }
}
