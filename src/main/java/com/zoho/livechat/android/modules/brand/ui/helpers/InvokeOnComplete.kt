/*
 * Runs an optional completion callback; a null callback means nothing happens.
 */
package com.zoho.livechat.android.modules.brand.ui.helpers

fun invokeOnComplete(onComplete: (() -> Unit)?) {
    onComplete?.invoke()
}
