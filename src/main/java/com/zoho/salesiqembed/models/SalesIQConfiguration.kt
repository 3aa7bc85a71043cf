package com.zoho.salesiqembed.models

/**
 * Choices of the library's configuration.
 */
class SalesIQConfiguration {
    /** An ongoing call outside its screen: a floating window or a banner on top of the app. */
    enum class SalesIQCallViewMode { FLOATING, BANNER }
}
