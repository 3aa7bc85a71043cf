package com.zoho.salesiqembed.ktx

import androidx.core.graphics.Insets

import androidx.core.view.WindowInsetsCompat

// Insets looked up by type mask: 128 display cutout, 8 IME, 2 navigation bars, 7 system bars.

fun WindowInsetsCompat.displayCutoutInsets(): Insets = getInsets(128)

/**
 * Each call performs a new lookup; results are not cached here.
 */
fun WindowInsetsCompat.imeInsets(): Insets = getInsets(8)

fun WindowInsetsCompat.navigationBarInsets(): Insets = getInsets(2)

fun WindowInsetsCompat.systemBarInsets(): Insets = getInsets(7)
