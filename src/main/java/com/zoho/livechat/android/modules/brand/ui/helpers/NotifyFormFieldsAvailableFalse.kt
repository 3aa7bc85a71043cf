/*
 * Sends false to an optional loading listener; a null listener means nothing happens.
 */
package com.zoho.livechat.android.modules.brand.ui.helpers

fun notifyFormFieldsAvailableFalse(
    loadingListener: ((Boolean) -> Unit)?,
) {
    loadingListener?.invoke(false)
}
