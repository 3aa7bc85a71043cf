/*
 * Serializable news destinations: a list, and a detail keyed by slug.
 */
package com.lordavo.app.navigation.routes

import kotlinx.serialization.Serializable

object NewsRoute {
    @Serializable
    data object List
    @Serializable
    data class Detail(val slug: String)
}
