/*
 * Listens for touch exploration being turned on or off. When the dropdown field's text view exists
 * and has no input type, it switches whether the field's icon view is important for accessibility.
 * Equality and hash code depend only on the owner dispatcher, so two listeners built for the same
 * owner compare equal.
 */
package accessibility;

import app.dispatch3.ResultDispatcher;

import app.support.Preconditions;

import textfield.DropdownFieldDelegate;

import views.ViewRegistry;

import android.view.accessibility.AccessibilityManager;
import android.widget.AutoCompleteTextView;

import java.util.WeakHashMap;

public final class TouchExplorationListener implements AccessibilityManager.TouchExplorationStateChangeListener {
    public final ResultDispatcher owner;

    public TouchExplorationListener(ResultDispatcher resultDispatcher) {
        this.owner = resultDispatcher;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof TouchExplorationListener) && this.owner.equals(((TouchExplorationListener) obj).owner);
    }

    @Override
    public final int hashCode() {
        return this.owner.hashCode();
    }

    @Override // android.view.accessibility.AccessibilityManager.TouchExplorationStateChangeListener
    public final void onTouchExplorationStateChanged(boolean enabled) {
        // The owner's target is cast to DropdownFieldDelegate, so an owner holding any other
        // target type throws ClassCastException here.
        DropdownFieldDelegate delegate = (DropdownFieldDelegate) this.owner.target;
        AutoCompleteTextView autoCompleteTextView = delegate.autoCompleteTextView;
        // Nothing changes when the text view is null or when Preconditions.hasInputType returns
        // true for it.
        if (autoCompleteTextView != null && !Preconditions.hasInputType(autoCompleteTextView)) {
            // 2 = not important for accessibility while touch exploration is on, 1 = important
            int i = enabled ? 2 : 1;
            WeakHashMap weakHashMap = ViewRegistry.viewAnimators;
            delegate.iconView.setImportantForAccessibility(i);
        }
    }
}
