/*
 * Models one-shot view model events; LoggedOut carries a nullable email.
 */
package com.lordavo.app.feature.welviro.viewmodel

sealed interface WelviRoAction {
    data class LoggedOut(val email: String?) : WelviRoAction
}
