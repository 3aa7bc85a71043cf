/*
 * Keeps a single view binding inside a container and replaces it only when the kind of config
 * changes. render either reuses the stored binding or clears the container, builds a new binding
 * through the caller's creator and records both the config and the binding. currentConfig and
 * currentView are the shared state between calls. onViewChanged is told about each swap.
 */
package com.ixrevan.sns.internal.core.presentation.util;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ixrevan.sns.core.presentation.base.BaseViewFactory.ViewConfig;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ViewContainerBinder {
    public final ViewGroup container;
    public p4.a_2 currentView;
    public ViewConfig currentConfig;
    public final Function2 onViewChanged;

    public ViewContainerBinder(ViewGroup viewGroup, Function2 function2) {
        this.container = viewGroup;
        this.onViewChanged = function2;
    }

    /**
     * Only mask bits 4 and 8 are checked. They null out onViewCreated and onViewBound, while
     * config and viewCreator are always passed as given.
     */
    public static p4.a_2 render$default(ViewContainerBinder viewContainerBinder, ViewConfig viewConfig, Function2 function2, Function1 function1, Function1 function12, int i, Object obj) {
        if ((i & 4) != 0) {
            function1 = null;
        }
        if ((i & 8) != 0) {
            function12 = null;
        }
        return viewContainerBinder.render(viewConfig, function2, function1, function12);
    }

    // Reuses the current binding while the config class stays the same; otherwise inflates a new view into the container.
    public final p4.a_2 render(ViewConfig config, Function2 viewCreator, Function1 onViewCreated, Function1 onViewBound) {
        p4.a_2 invoke;
        ViewConfig currentConfig = this.currentConfig;
        // The match is by runtime class, not equality. Two configs of the same class with
        // different data reuse the view, and currentConfig keeps the older instance.
        if (currentConfig != null && currentConfig.getClass() == config.getClass()) {
            p4.a_2 viewBinding = this.currentView;
            if (viewBinding != null) {
                if (onViewBound != null) {
                    onViewBound.invoke(viewBinding);
                }
                return viewBinding;
            }
            // Same class but no stored binding (the creator returned null earlier): returns null
            // without trying to inflate again.
            return null;
        }
        ViewGroup viewGroup = this.container;
        // With no container, nothing is cleared and both stored fields keep their previous values.
        if (viewGroup == null) {
            return null;
        }
        // Clearing first hands the creator an empty container, so old and new views never sit
        // together.
        viewGroup.removeAllViews();
        p4.a_2 viewBinding2 = (p4.a_2) viewCreator.invoke(LayoutInflater.from(this.container.getContext()), this.container);
        Function2 function2 = this.onViewChanged;
        if (function2 != null) {
            // Receives the previous config (null on the first render) and the new one, before the
            // fields are updated.
            function2.invoke(currentConfig, config);
        }
        this.currentConfig = config;
        this.currentView = viewBinding2;
        if (viewBinding2 != null) {
            // onViewCreated fires only after a fresh inflation, while onViewBound fires on both
            // paths, always after onViewCreated.
            if (onViewCreated != null) {
                onViewCreated.invoke(viewBinding2);
            }
            if (onViewBound != null) {
                onViewBound.invoke(viewBinding2);
            }
            invoke = viewBinding2;
        } else {
            invoke = null;
        }
        return invoke;
    }
}
