/*
 * One Function0 carries seven different zero-argument actions. The constructor stores an action
 * number and a single captured object, and invoke switches on the number, casts the object to the
 * type that case needs and runs it. The caller must pair each number with an object of the
 * matching type, or the cast fails with ClassCastException. Some cases return a value, while the
 * others run for their side effect and return Unit.
 */
package app.selriro.ui;

import app.injection.HistoryTableLambda;
import app.injection.SavingsSummaryKt;

import app.rates.RateSummaryItem;

import app.savings.DialogType;

import app.selriro.coroutines.OnSendFormResumeContinuation;

import androidx.lifecycle.O_2;

import com.lordavo.app.feature.paymentrequest.viewmodel.PaymentRequestListViewModel;
import com.lordavo.app.feature.selriro.viewmodel.SelriRoViewModel;
import com.zoho.livechat.android.ui.fragments.ConversationFragment;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SelriRoActionDispatcher implements Function0 {
    /**
     * Chooses the branch in invoke: 0 through 5 have their own cases, and any other value runs the
     * default.
     */
    public final int classId;
    public final Object captured;

    public SelriRoActionDispatcher(int i, Object obj) {
        this.classId = i;
        this.captured = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                SelriRoViewModel selriRoViewModel = (SelriRoViewModel) this.captured;
                // Passes the view model through O_2.a and gives yf.f_2.i a new
                // OnSendFormResumeContinuation for it. The call returns at once, without waiting
                // for that work.
                yf.f_2.i(O_2.a(selriRoViewModel), null, null, new OnSendFormResumeContinuation(selriRoViewModel, null), 3);
                return Unit.INSTANCE;
            case 1:
                // Reads the first element only. An empty list throws IndexOutOfBoundsException.
                return ((RateSummaryItem) ((ArrayList) this.captured).get(0)).label();
            case 2:
                return SavingsSummaryKt.summaryFor(((HistoryTableLambda) this.captured).$history);
            case 3:
                return ConversationFragment.e((ConversationFragment) this.captured);
            case 4:
                ((Function0) this.captured).invoke();
                return Unit.INSTANCE;
            case 5:
                ((PaymentRequestListViewModel) this.captured).reloadList(true);
                return Unit.INSTANCE;
            // Every value above 5 ends up here and passes CURRENT_YEARLY_PROFIT to the captured
            // one-argument callback.
            default:
                ((Function1) this.captured).invoke(DialogType.CURRENT_YEARLY_PROFIT);
                return Unit.INSTANCE;
        }
    }
}
