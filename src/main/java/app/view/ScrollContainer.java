package app.view;

/**
 * A container that updates its scroll state when its view tree scrolls.
 */
public interface ScrollContainer {
    int staticState = 0;

    void updateOnScroll();
}
