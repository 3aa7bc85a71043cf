/*
 * Maps each FormItem subtype to a fixed integer view type for a list adapter; getViewType only
 * forwards to resolveViewType, which tests the item's class in a fixed order and returns the first
 * match.
 */
package com.ixrevan.sns.core.presentation.form.viewadapter;

import com.ixrevan.sns.internal.core.presentation.form.model.FormItem;

import kotlin.NoWhenBranchMatchedException;

public abstract class FormItemViewTypes {
    public static final int getViewType(FormItem formItem) {
        return resolveViewType(formItem);
    }

    public static final int resolveViewType(FormItem formItem) {
        int viewType;
        // The 21 branches use each value from 0 to 20 exactly once, so no two subtypes share a
        // view type, and the numbers do not follow branch order (d_2 is 18, Action is 19).
        if (formItem instanceof FormItem.q_2) {
            viewType = 4;
        } else if (formItem instanceof FormItem.u_2) {
            viewType = 5;
        } else if (formItem instanceof FormItem.f_2) {
            viewType = 6;
        } else if (formItem instanceof FormItem.w_2) {
            viewType = 0;
        } else if (formItem instanceof FormItem.t_2) {
            viewType = 1;
        } else if (formItem instanceof FormItem.h_2) {
            viewType = 2;
        } else if (formItem instanceof FormItem.v_2) {
            viewType = 7;
        } else if (formItem instanceof FormItem.b_2) {
            viewType = 8;
        } else if (formItem instanceof FormItem.g_2) {
            viewType = 9;
        } else if (formItem instanceof FormItem.p_2) {
            viewType = 10;
        } else if (formItem instanceof FormItem.e_2) {
            viewType = 11;
        } else if (formItem instanceof FormItem.d_2) {
            viewType = 18;
        } else if (formItem instanceof FormItem.r_2) {
            viewType = 12;
        } else if (formItem instanceof FormItem.s_2) {
            viewType = 13;
        } else if (formItem instanceof FormItem.o_2) {
            viewType = 14;
        } else if (formItem instanceof FormItem.k_2) {
            viewType = 15;
        } else if (formItem instanceof FormItem.n_2) {
            viewType = 16;
        } else if (formItem instanceof FormItem.m_2) {
            viewType = 17;
        } else if (formItem instanceof FormItem.i_2) {
            viewType = 20;
        } else if (formItem instanceof FormItem.Action) {
            viewType = 19;
        } else {
            // Any item matching none of the branches, including null since instanceof is false for
            // null, reaches here and throws NoWhenBranchMatchedException unless it is an l_2,
            // which gets view type 3.
            if (!(formItem instanceof FormItem.l_2)) {
                throw new NoWhenBranchMatchedException();
            }
            viewType = 3;
        }
        return viewType;
    }
}
