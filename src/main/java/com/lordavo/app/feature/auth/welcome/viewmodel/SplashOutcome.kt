package com.lordavo.app.feature.auth.welcome.viewmodel

import auth.AuthSession

/**
 * Splash result: continue with the fetched session, or go to login after a geo block.
 */
sealed interface SplashOutcome {
  data class Continue(val destination: AuthSession) : SplashOutcome
  data object BlockedToLogin : SplashOutcome
}
