package com.zoho.livechat.android.ui.activities

import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/**
 * Base of the library's activities: lays the content out around the system bars.
 */
abstract class SalesIQBaseActivity : AppCompatActivity() {

    abstract val parentLayout: ViewGroup

    /**
     * From now on onWindowInsetsApplied is told the window's insets.
     */
    fun applyBaseActivityInsets() {
        ViewCompat.setOnApplyWindowInsetsListener(parentLayout) { _, insets ->
            onWindowInsetsApplied(insets)
            insets
        }
    }

    open fun onWindowInsetsApplied(insetsCompat: WindowInsetsCompat) {
    }
}
