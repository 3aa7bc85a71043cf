/*
 * A single Function1 whose behaviour is picked by index at construction, with source as the
 * captured value that each case casts to its own type. Cases 0 and 4 transform their argument.
 * Cases 1 and 3 return a copied state holding fields taken from source. Case 2 pushes an update
 * into a view model, and the default case rewrites a preferences snapshot. Each index must be
 * paired with the argument and source types its case casts to, or the cast throws
 * ClassCastException.
 */
package app.navigation.actions;

import com.lordavo.app.feature.alrarex.viewmodel.AlraRexViewModel;
import com.lordavo.app.feature.selriro.viewmodel.SelriRoViewModel;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import currency.Currency;
import app.buycrypto.navigation.PayoutState;
import app.withdrawal.ui.WithdrawState;
import app.verification3.TransactionEmailChallengeStart;
import app.news.state.SearchState;
import selriro.StateUpdate;
import news.NewsPage;
import news.NewsPost;
import usage.DailyUsageStore;

public final class ListFilter implements Function1 {
    public final Object source;
    /**
     * Picks the case in invoke; any value other than 0 to 4 reaches the default preferences case.
     */
    public final int index;

    public ListFilter(int i, Object obj) {
        this.index = i;
        this.source = obj;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        boolean matched = false;
        SearchState.Loaded none = null;
        Object source = this.source;
        switch (this.index) {
            case 0: {
                Currency currency = (Currency) obj;
                Currency selected = ((PayoutState.Content) source).selectedCurrency;
                // Matches by id, not by identity, so ids 7 and 7 give true. A null selected
                // currency yields false for every item.
                return selected != null && currency.id == selected.id ? true : matched;
            }
            case 1: {
                PayoutState.Content content = (PayoutState.Content) obj;
                AlraRexViewModel.Companion companion = AlraRexViewModel.Companion;
                // Returns a copy with source, cast to String, placed in one slot; every other
                // argument and the trailing ints go to copy as given.
                return PayoutState.Content.copy(content, null, null, null, null, null, null, null, null, null, null, null, null,
                        null, null, null, null, null, null, 0, null, null, null, false, false, false, false, null,
                        null, null, null, null, null, (String) source, false, null, false, 0, false, -1, 243);
            }
            case 2: {
                // True maps to -2 and false to -1 before the value is wrapped with 2 in a
                // StateUpdate.
                Integer integer = ((Boolean) obj).booleanValue() ? -2 : -1;
                SelriRoViewModel model = (SelriRoViewModel) source;
                model.updateState(new StateUpdate(2, integer));
                // Ordered after updateState so the recalculation follows the update just applied.
                model.recalculate();
                return Unit.INSTANCE;
            }
            case 3: {
                WithdrawState.Content content = (WithdrawState.Content) obj;
                TransactionEmailChallengeStart challenge = (TransactionEmailChallengeStart) source;
                // Only the challenge's id, email, resend time and expiry are taken from source;
                // the remaining arguments and the two trailing ints go to copy as given.
                return WithdrawState.Content.copy(content, null, null, null, null, null, null, null, null, null, false, false, null,
                        null, null, false, null, false, false, false, null, null, false, challenge.challengeId, challenge.email,
                        challenge.resendAt, challenge.expiresAt, null, false, false, 0, false, false, false, null, -662700033, 7);
            }
            case 4: {
                // Appends the new page to the loaded results, dropping duplicate ids
                SearchState searchState = (SearchState) obj;
                // Any state other than Loaded is returned exactly as it came in.
                SearchState.Loaded loaded = searchState instanceof SearchState.Loaded ? (SearchState.Loaded) searchState : none;
                if (loaded != null) {
                    NewsPage page = (NewsPage) source;
                    ArrayList posts = page.posts;
                    Iterable merged = CollectionsKt.L(loaded.results, posts);
                    HashSet seenIds = new HashSet<>();
                    ArrayList list = new ArrayList<>();
                    for (Object item : merged) {
                        // HashSet.add returns false for an id already seen, so only the first item
                        // with each id is kept, in iteration order; ids 1, 2, 2, 3 give 1, 2, 3.
                        if (seenIds.add(((NewsPost) item).id)) {
                            list.add(item);
                        }
                    }
                    int currentPage = page.page;
                    int pageCount = page.pageCount;
                    // The fifth argument is currentPage < pageCount, so page 3 of 5 gives true and
                    // page 5 of 5 gives false.
                    searchState = SearchState.Loaded.copy(loaded, list, null, null, false, currentPage < pageCount, currentPage, pageCount, 13);
                }
                return searchState;
            }
            default: {
                // Keeps only today's entries in string sets and stores how many remain
                x2.b_2 preferences = (x2.b_2) obj;
                DailyUsageStore store = (DailyUsageStore) source;
                // Only entries whose value is a Set are touched; entries of any other type are
                // left as they are.
                Iterator iterator = preferences.a().entrySet().iterator();
                long count = 0L;
                Map map;
                while (true) {
                    boolean hasNext = iterator.hasNext();
                    map = preferences.a_6;
                    if (!hasNext) {
                        break;
                    }
                    Map.Entry entry = (Map.Entry) iterator.next();
                    if (entry.getValue() instanceof Set) {
                        x2.e_2.a_2 key = (x2.e_2.a_2) entry.getKey();
                        Set value = (Set) entry.getValue();
                        String day = store.dayStamp(System.currentTimeMillis());
                        // A set holding today's stamp is replaced by a set of that stamp alone and
                        // counted, so {yesterday, today} becomes {today} and adds 1.
                        if (value.contains(day)) {
                            preferences.d(key, Set.of(day));
                            count += 1L;
                            continue;
                        }
                        // A set without today's stamp is removed from the map and is not counted.
                        preferences.c();
                        map.remove(key);
                    }
                }
                x2.e_2.a_2<Long> countKey = DailyUsageStore.countKey;
                // With no surviving set the count key is removed rather than stored as zero;
                // otherwise it holds the number of sets kept, for example 3.
                if (count == 0L) {
                    preferences.c();
                    map.remove(countKey);
                } else {
                    preferences.d(countKey, count);
                }
                return null;
            }
        }
    }
}
