package com.zalmeza.android.fpjs_pro_internal

import android.location.Location
import com.google.android.gms.tasks.Task

/**
 * Client of a Play-services location API: runs a [TaskCall] and hands back its pending result.
 */
internal interface ApiClient {
    /** Runs [call]; [kind] 0 is a read call. */
    fun execute(kind: Int, call: TaskCall): Task<Location>
}
