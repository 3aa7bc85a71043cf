/*
 * Relays each view-tree scroll change to the wrapped ScrollContainer's updateOnScroll, after
 * reading a static field of ScrollContainer.
 */
package app.view;

import android.view.ViewTreeObserver;

public final class ScrollChangedListener implements ViewTreeObserver.OnScrollChangedListener {
    public final ScrollContainer scrollContainer;

    public ScrollChangedListener(ScrollContainer scrollContainer) {
        this.scrollContainer = scrollContainer;
    }

    public final void onScrollChanged() {
        ScrollContainer scrollContainer = this.scrollContainer;
        // Static field read; may trigger class initialization.
        int i = ScrollContainer.staticState;
        // Runs on every scroll event the observer reports.
        scrollContainer.updateOnScroll();
    }
}
