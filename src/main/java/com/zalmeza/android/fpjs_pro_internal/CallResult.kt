package com.zalmeza.android.fpjs_pro_internal

/** Name the library uses for the [Result2] returned by its reflectively called helpers. */
typealias CallResult = Result2<*, *>
