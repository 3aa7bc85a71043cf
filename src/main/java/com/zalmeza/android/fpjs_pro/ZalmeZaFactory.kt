package com.zalmeza.android.fpjs_pro

import android.content.Context

/**
 * Entry to the fingerprint library for one application context; clients for a Configuration are
 * built from it.
 */
class ZalmeZaFactory(val context: Context)
