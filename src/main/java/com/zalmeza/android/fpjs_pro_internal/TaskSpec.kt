package com.zalmeza.android.fpjs_pro_internal

/** Description of a task that a [DecoderHost] launches. */
interface TaskSpec
