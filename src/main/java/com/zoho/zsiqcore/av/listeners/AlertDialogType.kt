/*
 * Lists four alert dialog kinds, from call alerts to recording consent.
 */
package com.zoho.zsiqcore.av.listeners

enum class AlertDialogType {
    CALL,
    DIRECT_CALL_END_ALERT,
    DISPLAY_OVER_OTHER_APP,
    RECORDING_CONSENT
}
