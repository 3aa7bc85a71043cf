package com.zalmeza.android.fpjs_pro_internal

/**
 * One HTTP request to the fingerprint endpoint: where it goes ([url]), how it is sent
 * ([source]), its headers and its parameters.
 */
interface RequestParams {
    val url: String

    val source: RequestMethod

    val headers: Map<String, String>

    fun collect(param: CpuTimeProvider): Map<String, Any>
}
