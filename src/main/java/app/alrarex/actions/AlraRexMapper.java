/*
 * Bundles twelve small one-argument functions behind one class, chosen by the selector given at
 * construction. They cover payout-state copies that pass different flag values, stripping markup
 * from text, extracting Currency fields, turning a metadata entry into a label and value pair, and
 * two edits to a navigation state. Each branch casts its argument to the type it expects, so each
 * selector must be paired with input of the matching type.
 */
package app.alrarex.actions;

import lambdas.NavigationEvent;
import lambdas.NavigationState;

import navigation.NavigationSupport;

import app.buycrypto.navigation.PayoutState;
import app.selriro.coroutines.ItemKeyProvider;
import app.transaction.TransactionMetadataEntry;

import com.lordavo.app.feature.alrarex.viewmodel.AlraRexViewModel;
import com.lordavo.app.navigation.routes.GraphRoute;
import com.zoho.livechat.android.api.MissedVisitor;

import currency.Currency;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

public final class AlraRexMapper implements Function1 {
    /**
     * Selects the branch; every value above 10 falls to the default navigation branch.
     */
    public final int classId;

    public AlraRexMapper(int i) {
        this.classId = i;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Pair pair;
        switch (this.classId) {
            case 0:
                PayoutState.Content reduce = (PayoutState.Content) obj;
                AlraRexViewModel.Companion companion = AlraRexViewModel.Companion;
                // Passes true in the first of four boolean slots. The masks decide which passed
                // values replace the receiver's values.
                return PayoutState.Content.copy$default(reduce, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 0, null, null, null, true, false, false, false, null, null, null, null, null, null, null, false, null, false, 0, false, -16777217, 255);
            case 1:
                // Only the mask differs from case 0, and every passed value here is null, 0 or
                // false. Any field whose mask bit is clear therefore takes that default value.
                return PayoutState.Content.copy$default((PayoutState.Content) obj, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 0, null, null, null, false, false, false, false, null, null, null, null, null, null, null, false, null, false, 0, false, -67108865, 255);
            case 2:
                String html = (String) obj;
                // Replaces every markup tag with a space
                return StringsKt.b0(new Regex("<[^>]+>").c(" ", html)).toString();
            case 3:
                Currency it = (Currency) obj;
                // Ignores the currency and returns Unit, so it acts as a no-op callback.
                return Unit.INSTANCE;
            case 4:
                // Returns the currency id boxed as an Integer; case 8 returns the same value.
                return Integer.valueOf(((Currency) obj).id);
            case 5:
                return ((Currency) obj).name;
            case 6:
                TransactionMetadataEntry it4 = (TransactionMetadataEntry) obj;
                String strB0 = StringsKt.Z(it4.value).toString();
                // An empty value yields null instead of a pair, so no label is built for it.
                if (strB0.length() == 0) {
                    pair = null;
                } else {
                    String key = it4.key;
                    // Underscores in the key become spaces before the label is built.
                    String strB02 = StringsKt.Z(key.replace('_', ' ')).toString();
                    // If the key is empty after that step, the raw key becomes the label.
                    // Otherwise the label is built from strB02 using the \s+ pattern and
                    // ItemKeyProvider(3).
                    String label = strB02.length() != 0
                            ? CollectionsKt.C(new Regex("\\s+").e(strB02), " ", null, null, new ItemKeyProvider(3), 30) : key;
                    pair = new Pair(label, strB0);
                }
                return pair;
            case 7:
                return MissedVisitor.a((Boolean) obj);
            case 8:
                return Integer.valueOf(((Currency) obj).id);
            case 9:
                ((NavigationState) obj).reset = true;
                return Unit.INSTANCE;
            case 10:
                return ((Currency) obj).logoUrl;
            default:
                // Points the state at the auth route with navigating cleared and builds a pop-up
                // event from it. It then marks the event handled, sets navigating, and copies the
                // event payload back onto the state.
                NavigationState route = (NavigationState) obj;
                route.route = GraphRoute.Auth.INSTANCE;
                route.navigating = false;
                // beginPopUp receives the state while navigating is still false; navigating is set
                // true only after the event exists.
                NavigationEvent navigationEvent = NavigationSupport.beginPopUp(route, -1);
                navigationEvent.handled = true;
                Unit unit = Unit.INSTANCE;
                route.navigating = true;
                route.payload = navigationEvent.payload;
                return Unit.INSTANCE;
        }
    }
}
