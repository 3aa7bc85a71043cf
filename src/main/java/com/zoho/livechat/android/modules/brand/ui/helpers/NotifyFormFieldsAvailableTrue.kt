/*
 * Sends true to an optional loading listener; a null listener means nothing happens.
 */
package com.zoho.livechat.android.modules.brand.ui.helpers

fun notifyFormFieldsAvailableTrue(
    loadingListener: ((Boolean) -> Unit)?,
) {
    loadingListener?.invoke(true)
}
