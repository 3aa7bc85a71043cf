package com.zoho.salesiqembed.ktx

import P1.b_2

import Z1.N_2

// Insets looked up by type mask: 128 display cutout, 8 IME, 2 navigation bars, 7 system bars.

fun N_2.displayCutoutInsets(): b_2 = a.f(128)

/**
 * Each call performs a new lookup; results are not cached here.
 */
fun N_2.imeInsets(): b_2 = a.f(8)

fun N_2.navigationBarInsets(): b_2 = a.f(2)

fun N_2.systemBarInsets(): b_2 = a.f(7)
