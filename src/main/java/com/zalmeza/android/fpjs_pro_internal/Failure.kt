package com.zalmeza.android.fpjs_pro_internal

/** Name the library also uses for [Err], the failure case of [Result2]. */
typealias Failure<E> = Err<E>
