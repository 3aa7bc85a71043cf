/*
 * Wraps optional send-info messages in a probe under the client-config key, as a successful
 * reading.
 */
package com.zalmeza.android.fpjs_pro_internal

internal class ClientConfig(seq: List<SendInfoMessage?>) : BaseProbe(
    StateCode.keyClientConfig.component5(),
    seq,
    BaseProbe.Callback.Success
)
