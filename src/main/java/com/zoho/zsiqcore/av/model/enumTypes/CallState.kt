/*
 * Names seven call states, NONE through CALL_FAILED, holding no data.
 */
package com.zoho.zsiqcore.av.model.enumTypes

enum class CallState {
    NONE,
    RINGING,
    CONNECTED,
    RECONNECTING,
    NO_RESPONSE,
    USER_BUSY,
    CALL_FAILED
}
