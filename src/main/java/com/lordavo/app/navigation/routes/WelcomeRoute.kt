package com.lordavo.app.navigation.routes

import kotlinx.serialization.Serializable

object WelcomeRoute {

    /**
     * Route without arguments; renaming or moving this object changes its serialized name.
     */
    @Serializable
    data object Welcome
}
