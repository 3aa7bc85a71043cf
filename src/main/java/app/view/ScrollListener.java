/*
 * Callback receiving a ScrollContainer, a float and a boolean.
 */
package app.view;

public interface ScrollListener<S> {
    void onScroll(ScrollContainer s, float f, boolean z);
}
