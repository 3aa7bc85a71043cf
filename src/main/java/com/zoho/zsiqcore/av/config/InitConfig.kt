/*
 * Gathers the settings supplied at initialisation; only themeType has no default.
 */
package com.zoho.zsiqcore.av.config

import com.zoho.zsiqcore.av.model.enumTypes.BannerType
import com.zoho.zsiqcore.av.model.enumTypes.ZSIQAVTheme

/**
 * Defaults: no font config, PIP_MODE banner, default dialogs on, debug, recording consent and
 * transfer off.
 */
data class InitConfig(
    val themeType: ZSIQAVTheme,
    val fontConfig: FontConfig? = null,
    val enableDefaultDialogs: Boolean = true,
    val bannerType: BannerType = BannerType.PIP_MODE,
    val isDebug: Boolean = false,
    val showCallRecordingConsent: Boolean = false,
    val showCallTransfer: Boolean = false
)
