package com.zalmeza.android.fpjs_pro_internal

/** Handle of a task launched by a [DecoderHost]. */
interface TaskHandle
