package com.lordavo.app.navigation.routes

import kotlinx.serialization.Serializable

/**
 * Route identity comes from the serializer of this object alone.
 */
@Serializable
data object AlraRexFlow
