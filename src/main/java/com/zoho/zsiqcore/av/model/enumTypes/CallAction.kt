/*
 * Names six call actions, INVITE through END, holding no data.
 */
package com.zoho.zsiqcore.av.model.enumTypes

enum class CallAction {
    INVITE,
    ACCEPT,
    REJECT,
    CANCEL,
    MISS,
    END
}
