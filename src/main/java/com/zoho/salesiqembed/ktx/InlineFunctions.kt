package com.zoho.salesiqembed.ktx

import Rf.G_2
import Rf.y_2
import com.google.gson.l_2

/**
 * The block's return value is serialized, not the starting object, so the block must return what
 * should be sent.
 */
inline fun buildRequestBody(block: l_2.() -> l_2): G_2 {
    val body = l_2()
        .block()
        .toString()
    val mediaType = y_2.a_2.b("application/json; charset=utf-8")
    return G_2.a_2.b(body, mediaType)
}
