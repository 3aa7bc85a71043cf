/*
 * Puts seven unrelated single-argument callbacks behind one class: kind picks the branch, and the
 * two Object slots, value and extra, are cast to whatever that branch needs. The branches draw a
 * line along the top of card content, clear a FocusTarget, release a lock, load a URL into a
 * WebView with an optional Authorization header, forward a string and then run a follow-up, feed
 * ticket rows to a lazy column, and apply a chosen currency code as a search query. Every branch
 * returns Unit. A value or extra of the wrong type for the kind throws ClassCastException only
 * when invoke runs.
 */
package app.ui.components;

import app.buycrypto.screen.NavigationLambda;
import app.installations.MultiServiceHelper;
import app.ticket.TicketListRowUi;
import app.ticket.TicketsListUiState;
import app.tickets.ui.TicketsList;
import app.util.ColorUtils;
import com.lordavo.app.feature.transactions.viewmodel.TransactionsViewModel;
import currency.Currency;
import drawscope.ContentDrawScope;
import drawscope.DrawScope;
import focus.FocusTarget;
import geometry.Offset;
import geometry.Size;
import lazy.LazyListScope;
import runtime.MutableState;
import runtime.internal.ComposableLambda;
import sync.OwnedLock;

import android.webkit.WebView;

import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.collections.EmptyMap;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

public final class DispatchFunction1 implements Function1 {
    public final int kind;
    public final Object value;
    public final Object extra;

    public DispatchFunction1(int kind, Object value, Object extra) {
        this.kind = kind;
        this.value = value;
        this.extra = extra;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // The content is drawn first so the line lands on top of it rather than
                // underneath.
                ContentDrawScope drawBehind = (ContentDrawScope) obj;
                drawBehind.drawContent();
                CardColors cardColors = (CardColors) this.value;
                // The line runs from (0, 0) to (width, 0), the top edge of the draw area, with the
                // CardColors border colour and the CardDimens stroke width converted to pixels.
                long start = ColorUtils.packFloats(0.0F, 0.0F);
                long end = ColorUtils.packFloats(Size.getWidth(drawBehind.getSize()), 0.0F);
                float strokeWidth = drawBehind.toPx(((CardDimens) this.extra).borderStrokeWidth);
                DrawScope.drawLineDefault(drawBehind, cardColors.borderColor, start, end, strokeWidth, 0, null, 496);
                return Unit.INSTANCE;
            case 1:
                Offset Layout = (Offset) obj;
                ((FocusTarget) this.value).clear();
                androidx.compose.ui.platform.j1_2 controller = (androidx.compose.ui.platform.j1_2) this.extra;
                // extra may be null, and then only the focus target is cleared.
                if (controller != null) {
                    controller.b();
                }
                return Unit.INSTANCE;
            case 2:
                ((OwnedLock) this.value).release(null);
                return Unit.INSTANCE;
            case 3:
                WebView onPageFinished = (WebView) obj;
                String url = onPageFinished.getUrl();
                // only load when nothing has been loaded yet
                if (url == null || StringsKt.H(url)) {
                    // value is the Authorization header value and extra is the URL to load.
                    String str = (String) this.value;
                    Map mapA = null;
                    // A null value, or one that the StringsKt.H check turns into null, sends no
                    // header. Any missing map becomes EmptyMap, so loadUrl always receives a
                    // non-null header map.
                    if (str != null) {
                        if (StringsKt.H(str)) {
                            str = null;
                        }
                        if (str != null) {
                            mapA = MultiServiceHelper.singletonMap("Authorization", str);
                        }
                    }
                    if (mapA == null) {
                        mapA = EmptyMap.INSTANCE;
                    }
                    onPageFinished.loadUrl((String) this.extra, mapA);
                }
                return Unit.INSTANCE;
            // Passes the String argument to value first and then runs extra, so the receiver has
            // the new string before the follow-up action runs.
            case 4:
                ((Function1) this.value).invoke((String) obj);
                ((Function0) this.extra).invoke();
                return Unit.INSTANCE;
            case 5:
                LazyListScope LazyColumn = (LazyListScope) obj;
                // The tickets list is read once. The count, both mappers and the row content all
                // capture that same list, so the rows agree with the count given to items.
                List<TicketListRowUi> list = ((TicketsListUiState) this.value).tickets;
                NavigationLambda navigationLambda = new NavigationLambda(7);
                int size = list.size();
                Function1 function1 = (Function1) this.extra;
                // items receives the count, a key mapper built from NavigationLambda(7), a second
                // mapper built on TicketsList.NullLambda, and per-row content that also gets the
                // extra Function1.
                LazyColumn.items(size, new TicketsList.IndexedItemMapper(navigationLambda, list), new TicketsList.IndexedNullLambda(TicketsList.NullLambda.INSTANCE, list), new ComposableLambda(true, -632812321, new TicketsList.ItemListContent(list, function1)));
                return Unit.INSTANCE;
            // Any kind outside 0 to 5 lands here. It applies the chosen currency's code as the
            // search query and then sets the MutableState to false.
            default:
                Currency mobileCurrency = (Currency) obj;
                ((TransactionsViewModel) this.value).setSearchQuery(mobileCurrency.code);
                ((MutableState) this.extra).setValue(Boolean.FALSE);
                return Unit.INSTANCE;
        }
    }
}
