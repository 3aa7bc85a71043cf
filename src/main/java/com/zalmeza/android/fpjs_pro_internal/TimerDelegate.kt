package com.zalmeza.android.fpjs_pro_internal

/** Clock ticks the suppliers take before their work, read from [com.zalmeza.android.fpjs_pro.NoiseSource]. */
object TimerDelegate {
    @JvmStatic
    fun tick(): Int = com.zalmeza.android.fpjs_pro.NoiseSource.next()
}
