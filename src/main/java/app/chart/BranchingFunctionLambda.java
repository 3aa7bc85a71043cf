/*
 * Holds three unrelated single-argument callbacks chosen by an int tag. Tag 0 turns a tap position
 * into the nearest chart time and reports it. Tag 1 fills a lazy column with notification items.
 * Any other tag handles a Face ID toggle for the account flow. The generic fields target, extra
 * and callback are cast differently in each branch, so the constructor used must place the right
 * objects in them for the tag it sets.
 */
package app.chart;

import app.account.flow.EnableFaceIdCoroutine;
import app.account2.AccountFlowState;
import app.coroutines.CoroutineLauncher;
import app.geometry.DensityScope;
import app.lambdas.ComposableLambda;
import app.layout.LayoutSize;
import app.lazylist.LazyListScope;
import app.runtime.MutableState;
import app.ui.components.MultiPurposeLambda;
import com.lordavo.app.core.viewmodel.UexViewModel;
import com.lordavo.app.feature.account.viewmodel.AccountFlowViewModel;

import androidx.lifecycle.ViewModelKt;

import notifications2.IndexedItemAdapter;
import notifications2.ItemIndexLookup;
import notifications2.NotificationListItem;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class BranchingFunctionLambda implements Function1 {
    /**
     * Selects the branch in invoke: 0 and 1 have their own cases, and every other value falls into
     * the Face ID branch.
     */
    public final int type;
    public final Object target;
    public final Object extra;
    public final Object callback;

    /**
     * The caller supplies the tag here, so it must pass objects whose types match what that tag's
     * branch casts them to.
     */
    public BranchingFunctionLambda(Object obj, Object obj2, Object obj3, int i) {
        this.type = i;
        this.target = obj;
        this.extra = obj2;
        this.callback = obj3;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.type) {
            case 0:
                {
                    // The argument must be a DensityScope; only the x part of its packed value is
                    // used, so the vertical tap position has no effect.
                    float x = DensityScope.getX(((DensityScope) obj).packedValue);
                    // The high 32 bits of the packed size
                    float width = (int) (((LayoutSize) this.extra).size() >> 32);
                    // Here target must be the plot layout and extra its measured size. A null
                    // result means no time was found near x, and the callback is then not called.
                    Long lFindNearestTime = ((ChartOverviewPlotLayout) this.target).findNearestTime(x, width);
                    if (lFindNearestTime != null) {
                        ((Function1) this.callback).invoke(lFindNearestTime);
                    }
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    LazyListScope lazyColumn = (LazyListScope) obj;
                    // Builds the key factory passed to IndexedItemAdapter, which pairs it with the
                    // list to give each row a key.
                    MultiPurposeLambda keyFactory = new MultiPurposeLambda(3, (byte) 0);
                    List items = (List) this.target;
                    // The item count is read once, so the column is given exactly as many rows as
                    // the list holds at this moment.
                    int size = items.size();
                    IndexedItemAdapter indexAccessor = new IndexedItemAdapter(keyFactory, items);
                    ItemIndexLookup itemIndexLookup = new ItemIndexLookup(items);
                    // The same list is passed twice, once as the data and once in the last slot.
                    // Each row receives the click callback stored in callback and the Function2
                    // stored in extra.
                    NotificationListItem itemContent = new NotificationListItem(items, (Function1) this.callback, (Function2) this.extra, items);

                    lazyColumn.items(size, indexAccessor, itemIndexLookup, new ComposableLambda(true, -1091073711, itemContent));
                    return Unit.INSTANCE;
                }
            default:
                // The argument is the new toggle value: true asks to turn Face ID on, and false
                // only records a flag in the MutableState kept in callback.
                if (((Boolean) obj).booleanValue()) {
                    AccountFlowViewModel accountFlowViewModel = (AccountFlowViewModel) this.target;
                    Object value = accountFlowViewModel.mutableState.getValue();
                    AccountFlowState.AccountState accountState = value instanceof AccountFlowState.AccountState ? (AccountFlowState.AccountState) value : null;
                    // Enabling goes ahead only when the current state is an AccountState, Face ID
                    // is not already on, and no request is in progress. Otherwise a true toggle
                    // does nothing, which also stops duplicate launches while one is processing.
                    if (accountState != null && !accountState.isFaceIdEnabled && !accountState.isProcessing) {
                        androidx.fragment.app.l_2 activity = (androidx.fragment.app.l_2) this.extra;
                        // A null activity means the screen cannot host the setup, so the view
                        // model reports an error instead of starting the coroutine.
                        if (activity == null) {
                            UexViewModel.reportError(accountFlowViewModel, "Face ID setup is unavailable on this screen.");
                        } else {
                            // The setup runs in the view model's scope, so it is cancelled
                            // together with the view model, not with the screen.
                            CoroutineLauncher.launch(ViewModelKt.getViewModelScope(accountFlowViewModel), null, null, new EnableFaceIdCoroutine(accountFlowViewModel, activity, null), 3);
                        }
                    }
                } else {
                    Boolean bool = Boolean.TRUE;
                    ((MutableState) this.callback).setValue(bool);
                }
                return Unit.INSTANCE;
        }
    }

    /**
     * Fixes the tag at 1 for the notification list. This constructor stores the Function1 in
     * callback and the Function2 in extra, matching the casts in branch 1.
     */
    public BranchingFunctionLambda(List list, Function1 function1, Function2 function2) {
        this.type = 1;
        this.target = list;
        this.callback = function1;
        this.extra = function2;
    }
}
