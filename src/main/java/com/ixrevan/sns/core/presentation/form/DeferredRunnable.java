package com.ixrevan.sns.core.presentation.form;

import com.google.android.material.sidesheet.SideSheetBehavior;

public final class DeferredRunnable implements Runnable {
    public final int mode;
    public final Object target;
    public final int position;

    public DeferredRunnable(int position, int mode, Object target) {
        this.mode = mode;
        this.target = target;
        this.position = position;
    }

    @Override
    public final void run() {
        // Mode 0 hands target and position to b_2.a; every other mode casts target to
        // SideSheetBehavior and settles it at the position through its public setState.
        switch (this.mode) {
            case 0:
                b_2.a((b_2) this.target, this.position);
                return;
            default:
                SideSheetBehavior behavior = (SideSheetBehavior) this.target;
                behavior.setState(this.position);
                return;
        }
    }
}
