package com.zoho.salesiqembed.ktx

/**
 * A size in density-independent pixels.
 */
class Dp(val value: Number)
