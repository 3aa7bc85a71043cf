/*
 * Callback that does nothing, passed by launchWithDefaults as the first action.
 */
package com.zalmeza.android.fpjs_pro_internal

internal object NoOpActionA : () -> Unit {
    override fun invoke() {
        // no-op
    }
}
