/*
 * Wraps optional send-info messages in a probe built from the default config's fifth component, in
 * default mode.
 */
package com.zalmeza.android.fpjs_pro_internal

internal class ClientConfig(seq: List<SendInfoMessage?>) : BaseProbe<SendInfoMessage?>(
    ConfigHolder.Defaults.config.component5(),
    seq,
    BaseProbe.Callback.ModeKind.DefaultMode
)
