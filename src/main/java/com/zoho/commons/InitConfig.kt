package com.zoho.commons

import com.zoho.salesiqembed.models.SalesIQConfiguration

/**
 * Settings the app may hand to the library when it starts it: the font files of its screens and
 * how an ongoing call shows while the call screen is closed (null: the library decides).
 */
class InitConfig {
    var regularFontPath: String? = null
    var mediumFontPath: String? = null
    var callStatusViewType: SalesIQConfiguration.SalesIQCallViewMode? = null
}
