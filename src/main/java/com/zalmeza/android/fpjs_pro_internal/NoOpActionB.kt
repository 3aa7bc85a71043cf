/*
 * Callback that does nothing, passed by launchWithDefaults as the second action.
 */
package com.zalmeza.android.fpjs_pro_internal

internal object NoOpActionB : () -> Unit {
    override fun invoke() {
        // no-op
    }
}
