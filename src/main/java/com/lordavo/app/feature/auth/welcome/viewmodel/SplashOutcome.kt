/*
 * Splash result: continue to a startup destination, or go to login.
 */
package com.lordavo.app.feature.auth.welcome.viewmodel

import auth.model.StartupDestination

sealed interface SplashOutcome {
  data class Continue(val destination: StartupDestination) : SplashOutcome
  data object BlockedToLogin : SplashOutcome
}
