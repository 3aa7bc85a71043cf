package com.zoho.salesiqembed.ktx

/**
 * A size in scalable pixels.
 */
class Sp(val value: Number)
