/*
 * Decides where the app goes after the splash screen by checking geo access first; only an allowed
 * result resolves the startup destination from the session use case's repository.
 */
package com.lordavo.app.feature.auth.welcome.viewmodel

import com.lordavo.app.core.viewmodel.UexViewModel
import auth.RestoreSessionUseCase
import app.geo.usecase.EnforceGeoAccessUseCase
import app.geo.usecase.EnforceGeoAccessUseCase.GeoAccessResult
import app.toast.ToastSink

class SplashViewModel(
  private val authService: RestoreSessionUseCase,
  private val sessionRepository: EnforceGeoAccessUseCase,
  toastSink: ToastSink,
) : UexViewModel(toastSink) {

  suspend fun resolveDestination(): SplashOutcome {
    // Called with null and fetchIfMissing = true; a blocked result reports its message via
    // reportError before routing to login.
    val access = sessionRepository(null, fetchIfMissing = true)
    return when (access) {
      GeoAccessResult.AllowedResult -> SplashOutcome.Continue(authService.repository.resolveStartupDestination())
      is GeoAccessResult.BlockedResult -> {
        reportError(access.message)
        SplashOutcome.BlockedToLogin
      }
    }
  }
}
