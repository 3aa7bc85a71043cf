/*
 * Moves a dragged or swiped RecyclerView item by translating it by dX and dY, and in Api21Impl
 * also lifts it above its siblings through ViewCompat.setElevation while the gesture is active. The item's
 * earlier ViewCompat.getElevation value is kept under the item_touch_helper_previous_elevation tag. onDraw sets
 * that tag once per gesture, and clearView restores the value from it and then empties it.
 */
package com.zoho.livechat.android.modules.messages.ui.helpers;

import androidx.core.view.ViewCompat;

import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchUIUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.livechat.android.R;


interface ItemTouchUIUtilImpl {

    class BaseImpl implements ItemTouchUIUtil {

        public BaseImpl() {
        }

        @Override
        public void clearView(View view) {
            view.setTranslationX(0f);
            view.setTranslationY(0f);
        }

        @Override
        public void onDraw(Canvas c, RecyclerView recyclerView, View view, float dX, float dY, int actionState, boolean isCurrentlyActive) {
            view.setTranslationX(dX);
            view.setTranslationY(dY);
        }

        @Override
        public void onDrawOver(Canvas c, RecyclerView recyclerView, View view, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        }

        @Override
        public void onSelected(View view) {
        }
    }

    class Api21Impl extends BaseImpl {

        public Api21Impl() {
            super();
        }

        /**
         * Scans every child except itemView and keeps the largest ViewCompat.getElevation value, starting from
         * 0. Siblings reading 2 and 4 give 4, and a list holding only itemView gives 0.
         */
        private float findMaxElevation(RecyclerView recyclerView, View itemView) {
            final int childCount = recyclerView.getChildCount();
            float max = 0;
            for (int i = 0; i < childCount; i++) {
                final View child = recyclerView.getChildAt(i);
                if (child == itemView) {
                    continue;
                }
                final float elevation = ViewCompat.getElevation(child);
                if (elevation > max) {
                    max = elevation;
                }
            }
            return max;
        }

        @Override
        public void clearView(View view) {
            // The saved value is put back only if the tag holds a Float. The tag is then cleared
            // so the next gesture saves afresh.
            final Object tag = view.getTag(R.id.item_touch_helper_previous_elevation);
            if (tag != null && tag instanceof Float) {
                ViewCompat.setElevation(view, (Float) tag);
            }
            view.setTag(R.id.item_touch_helper_previous_elevation, null);
            super.clearView(view);
        }

        @Override
        public void onDraw(Canvas c, RecyclerView recyclerView, View view, float dX, float dY, int actionState, boolean isCurrentlyActive) {
            if (isCurrentlyActive) {
                Object originalElevation = view.getTag(R.id.item_touch_helper_previous_elevation);
                // Only the first active frame saves and lifts. Later frames find the tag already
                // set, so the saved value stays the one from before the lift.
                if (originalElevation == null) {
                        originalElevation = ViewCompat.getElevation(view);
                    // With siblings at 2 and 4, the item gets 5 and is drawn above all of them.
                    float newElevation = 1f + findMaxElevation(recyclerView, view);
                    ViewCompat.setElevation(view, newElevation);
                    view.setTag(R.id.item_touch_helper_previous_elevation, originalElevation);
                }
            }
            super.onDraw(c, recyclerView, view, dX, dY, actionState, isCurrentlyActive);
        }
    }
}
