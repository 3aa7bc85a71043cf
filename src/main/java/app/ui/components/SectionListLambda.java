/*
 * One Function2 serving three jobs chosen by tag. Tag 0 replays StatusComponentsKt.BulletList and
 * tag 1 replays NewsComposablesKt.NewsPostItem. Tag 2, set only by the second constructor, is a
 * subcompose measure policy. It measures an optional leading text, one item per badge and an
 * optional view-all button. It then asks DialogLayouts.collectVisibleItems for a candidate row at
 * each badge count from the full list down to zero, and keeps the first row that fits the width.
 * RowLayoutLambda finally places that row with fixed gaps.
 */
package app.ui.components;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import androidx.compose.ui.Modifier;

import app.news.ui.NewsComposablesKt;
import app.savings.ui.DialogLayouts;
import app.savings.ui.DialogLayouts.ActionButtonLambda;
import app.savings.ui.DialogLayouts.StyledTextLambda;
import app.savings.ui.DialogLayouts.TextLambda;
import app.savings.ui.RowLayoutLambda;

import composer.ComposerScope;
import flags.ChangedFlags;
import lambda.ComposableBlock;
import layout.MeasurableItem;
import layout.PlacedItem;
import layout.SubcomposeScope;
import news.NewsPost;
import ranges.StepIterator;
import strings.StringUtils;
import unit.LayoutConstraints;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SectionListLambda implements Function2 {
    public final int tag;
    /**
     * Tag 0: bullet-list title. Tag 1: the NewsPost. Tag 2: the leading text, possibly null.
     */
    public final Object first;
    /**
     * Tag 0: bullet items. Tag 1: the click callback. Tag 2: the list of badge strings.
     */
    public final Object second;
    /**
     * Tags 0 and 1: the companion modifier. Tag 2: the view-all callback, possibly null.
     */
    public final Object third;

    /**
     * Used for tags 0 and 1. The changed argument is not stored, so both branches send only the
     * force bit.
     */
    public SectionListLambda(Object first, Object second, Modifier.Companion modifier, int changed, int tag) {
        this.tag = tag;
        this.first = first;
        this.second = second;
        this.third = modifier;
    }

    @Override
    public Object invoke(Object arg, Object arg2) {
        switch (this.tag) {
            case 0:
            {
                ComposerScope composer = (ComposerScope) arg;
                ((Integer) arg2).intValue();
                int updatedChanged = ChangedFlags.update(1);
                List items = (List) this.second;
                Modifier.Companion modifier = (Modifier.Companion) this.third;
                StatusComponentsKt.BulletList((String) this.first, items, modifier, composer, updatedChanged);
                return Unit.INSTANCE;
            }
            case 1:
            {
                ComposerScope composer = (ComposerScope) arg;
                ((Integer) arg2).intValue();
                int updatedChanged = ChangedFlags.update(1);
                Function0 function0 = (Function0) this.second;
                Modifier.Companion modifier = (Modifier.Companion) this.third;
                NewsComposablesKt.NewsPostItem((NewsPost) this.first, function0, modifier, composer, updatedChanged);
                return Unit.INSTANCE;
            }
            default:
            {
                SubcomposeScope scope = (SubcomposeScope) arg;
                LayoutConstraints constraints = (LayoutConstraints) arg2;
                // One derived constraint value is used to measure every child, so the widths
                // summed later come from the same limits.
                long childConstraints = LayoutConstraints.copy(0, 0, 0, 0, 10, constraints.value);
                // The gap between neighbouring items in pixels. The fit test and RowLayoutLambda's
                // placement both use it.
                int spacing = scope.toPx(8);
                String leadingText = (String) this.first;
                Integer maxHeight = null;
                PlacedItem leadingItem;
                if (leadingText != null) {
                    StyledTextLambda leadingContent = new StyledTextLambda(leadingText);
                    // Each slot gets its own key, which lets subcompose keep a separate
                    // composition for the leading text, each badge and the view-all button.
                    leadingItem = ((MeasurableItem) CollectionsKt.t(scope.subcompose("leading_text", new ComposableBlock(true, -1722636364, leadingContent)))).measure(childConstraints);
                } else {
                    leadingItem = null;
                }
                List badges = (List) this.second;
                ArrayList badgeItems = new ArrayList<>(CollectionsKt.n(badges));
                Iterator it = badges.iterator();
                int index = 0;
                while (it.hasNext()) {
                    Object next = it.next();
                    int nextIndex = index + 1;
                    // The index can turn negative only when it passes Int.MAX_VALUE.
                    // throwIndexOverflow reports that instead of building a key from a negative
                    // index.
                    if (index < 0) {
                        CollectionsKt.throwIndexOverflow();
                    }
                    String badge = (String) next;
                    // The key comes from the position, not the text, so two identical badges still
                    // get separate slots.
                    String badgeKey = StringUtils.appendInt(index, "badge_");
                    TextLambda badgeContent = new TextLambda(badge);
                    badgeItems.add(((MeasurableItem) CollectionsKt.t(scope.subcompose(badgeKey, new ComposableBlock(true, -488120574, badgeContent)))).measure(childConstraints));
                    index = nextIndex;
                }
                Function0 onViewAll = (Function0) this.third;
                PlacedItem viewAllItem;
                if (onViewAll != null) {
                    ActionButtonLambda viewAllContent = new ActionButtonLambda(onViewAll);
                    viewAllItem = ((MeasurableItem) CollectionsKt.t(scope.subcompose("view_all", new ComposableBlock(true, -481019003, viewAllContent)))).measure(childConstraints);
                } else {
                    viewAllItem = null;
                }
                // The same map goes to every collectVisibleItems call, including the fallback
                // below, so anything it records is shared between candidates.
                LinkedHashMap linkedHashMap = new LinkedHashMap<>();
                int size = badges.size();
                kotlin.ranges.a_2.d.getClass();
                kotlin.ranges.a_2 countdown = new kotlin.ranges.a_2(size, 0, -1);
                ArrayList candidates = new ArrayList<>(CollectionsKt.n(countdown));
                StepIterator counts = countdown.iterator();
                while (counts.hasNext) {
                    // All candidates are built before any of them is tested. With three badges
                    // that means four calls, with counts 3, 2, 1 and 0.
                    candidates.add(DialogLayouts.collectVisibleItems(leadingItem, badgeItems, badges, viewAllItem, linkedHashMap, scope, childConstraints, counts.nextInt()));
                }
                // Take the first candidate row whose items plus gaps fit the available width
                Iterator candidateIterator = candidates.iterator();
                Object fitting;
                int totalWidth;
                int gaps;
                long maxConstraints;
                do {
                    boolean hasNext = candidateIterator.hasNext();
                    // Assigned before the exhaustion check so it is also set when the loop ends
                    // without a match, because the width below needs it.
                    maxConstraints = constraints.value;
                    if (!hasNext) {
                        fitting = null;
                        break;
                    }
                    fitting = candidateIterator.next();
                    List row = (List) fitting;
                    Iterator rowIterator = row.iterator();
                    totalWidth = 0;
                    while (rowIterator.hasNext()) {
                        totalWidth += ((PlacedItem) rowIterator.next()).width;
                    }
                    // Example: a row of three items 40, 30 and 50 px wide with spacing 8 needs 120
                    // + 2 × 8 = 136 px. An empty row has its gap count clamped from -1 to 0.
                    gaps = row.size() - 1;
                    if (gaps < 0) {
                        gaps = 0;
                    }
                } while (gaps * spacing + totalWidth > LayoutConstraints.maxWidth(maxConstraints));
                List visibleRow = (List) fitting;
                // No candidate fitted, so the zero-count row is built again and used even if it is
                // wider than maxWidth.
                if (visibleRow == null) {
                    visibleRow = DialogLayouts.collectVisibleItems(leadingItem, badgeItems, badges, viewAllItem, linkedHashMap, scope, childConstraints, 0);
                }
                // Row height is the tallest item in it. An empty row leaves maxHeight null, which
                // becomes height 0.
                Iterator heightIterator = visibleRow.iterator();
                if (heightIterator.hasNext()) {
                    maxHeight = ((PlacedItem) heightIterator.next()).height;
                    while (heightIterator.hasNext()) {
                        Integer itemHeight = ((PlacedItem) heightIterator.next()).height;
                        if (((Comparable) maxHeight).compareTo((Object) itemHeight) < 0) {
                            maxHeight = itemHeight;
                        }
                    }
                }
                int height;
                if (maxHeight != null) {
                    height = maxHeight;
                } else {
                    height = 0;
                }
                // The layout claims the full maximum width, not the width of the chosen row.
                int width = LayoutConstraints.maxWidth(maxConstraints);
                RowLayoutLambda placement = new RowLayoutLambda(spacing, height, visibleRow);
                return scope.layout(width, height, kotlin.collections.y_2.a, placement);
            }
        }
    }

    /**
     * Builds the tag 2 layout policy. Each element of keys is cast to String when it is measured.
     */
    public SectionListLambda(List keys, String section, Function0 onViewAll) {
        this.tag = 2;
        this.first = section;
        this.second = keys;
        this.third = onViewAll;
    }
}
