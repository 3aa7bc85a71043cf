/*
 * Binds an already inflated department bottom sheet view to its drag handle and its department
 * RecyclerView.
 */
package com.zoho.livechat.android.databinding

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zoho.livechat.android.R

/**
 * Views of layout siq_bottomsheet_dialog_dept.
 */
class SiqBottomsheetDialogDeptBinding private constructor(
    val root: View,
    val dragger: View,
    val siqDeptBottomsheet: RecyclerView
) {
    companion object {
        /**
         * Nothing is inflated here, and the caller owns root. A missing id throws through !!.
         */
        @JvmStatic
        fun bind(root: View): SiqBottomsheetDialogDeptBinding =
            SiqBottomsheetDialogDeptBinding(root, root.findViewById<View>(R.id.dragger)!!, root.findViewById<RecyclerView>(R.id.siq_dept_bottomsheet)!!)
    }
}
