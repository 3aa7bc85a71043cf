/*
 * Holds the two-page sign-up form state, turns it into per-field error messages, and builds the
 * RegistrationData sent for registration. validateProfile and validatePassword each read one
 * snapshot of state and write their errors back through mutableState. toSubmission then derives
 * trimmed fields, a formatted phone and a country key from the same state. submitStep2 and
 * resendConfirmationEmail hand this view model to SubmitStep2Action and resendConfirmationEmail
 * inside viewModelScope. Each ignores new calls while its previous job is still active.
 */
package com.lordavo.app.feature.auth.register.viewmodel

import auth.model.RegistrationData
import com.lordavo.app.core.viewmodel.UexStatefulViewModel
import android.content.Context
import auth.SendSignUpCodeUseCase
import auth.SignUpUseCase
import app.geo.usecase.EnforceGeoAccessUseCase
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import signup.coroutine.SubmitStep2Action
import signup.coroutine.resendConfirmationEmail
import kotlinx.coroutines.flow.update
import phone.PhoneCountryCatalog
import phone.PhoneFormatter
import signup.SignUpState
import app.toast.ToastSink
import validation.PasswordPatterns
import java.util.Locale

internal class SignUpViewModel(
  internal val authRepository: SignUpUseCase,
  internal val countryRepository: SendSignUpCodeUseCase,
  internal val registrationRepository: EnforceGeoAccessUseCase,
  internal val phoneCodeProvider: Context,
  toastSink: ToastSink,
) : UexStatefulViewModel<SignUpState>(toastSink, SignUpState()) {

  /**
   * Guards resendConfirmationEmail only, while passwordJob guards submitStep2, so the two can run
   * at the same time.
   */
  private var nameJob: Job? = null
  private var passwordJob: Job? = null

  val stateFlow = state

  /**
   * Names, email and referral code are trimmed but the password and its confirmation are passed
   * exactly as typed; a blank referral code becomes null.
   */
  internal fun toSubmission(): RegistrationData {
    val s = state.value
    return RegistrationData(
      firstName = s.firstName.trim(),
      lastName = s.lastName.trim(),
      email = s.email.trim(),
      formattedPhone = PhoneFormatter.format(s.phoneCountry, s.phoneNationalDigits),
      nationalPhone = s.phoneNationalDigits,
      // calling code * 1000 + position of the region among the calling code's two-letter regions
      defaultCountry = run {
        val calling = s.phoneCountry.dialCode
        val regions = PhoneCountryCatalog.catalog.getRegionCodesForCountryCode(calling)
        // Only two-letter region codes are ranked, sorted alphabetically, against the upper-cased
        // region; if it sits third, rank is 2 and calling code 44 gives "44002".
        val rank = regions
          .filter { it.length == 2 }
          .sorted()
          .indexOf(s.phoneCountry.regionCode.uppercase(Locale.US))
        (calling * 1000 + rank.coerceAtLeast(0)).toString()
      },
      password = s.password,
      passwordConfirmation = s.confirmPassword,
      referralCode = s.referralCode.trim().ifEmpty { null },
    )
  }

  /**
   * All four errors are computed before any state is written, so every failing field shows its
   * message at once; within a field the first matching condition wins.
   */
  fun validateProfile(): Boolean {
    val s = state.value
    val firstNameError =
      when {
        s.firstName.isBlank() -> "This field is required"
        // Blank is checked before length, so " a " is not blank but trims to 1 character and gets
        // the length message.
        s.firstName.trim().length < 2 -> "Must be at least 2 characters"
        else -> null
      }
    val lastNameError =
      when {
        s.lastName.isBlank() -> "This field is required"
        s.lastName.trim().length < 2 -> "Must be at least 2 characters"
        else -> null
      }
    // A null result counts as valid, as the passed check below shows.
    val emailError = PasswordPatterns.validateEmail(s.email)
    val phoneError =
      when {
        s.phoneNationalDigits.isBlank() -> "Phone is required"
        // Length is counted on the stored digits without trimming; 7 to 15 characters inclusive
        // pass.
        s.phoneNationalDigits.length < 7 || s.phoneNationalDigits.length > 15 -> "Please enter a valid phone number"
        else -> null
      }

    val passed =
      firstNameError == null &&
        lastNameError == null &&
        emailError == null &&
        phoneError == null

    if (passed) {
      mutableState.update {
        it.copy(
          firstNameError = null,
          lastNameError = null,
          emailError = null,
          phoneError = null,
        )
      }
    } else {
      mutableState.update {
        it.copy(
          firstNameError = firstNameError,
          lastNameError = lastNameError,
          emailError = emailError,
          phoneError = phoneError,
        )
      }
    }

    return passed
  }

  /**
   * The policy check comes first. When it fails, only showTermsError is set, and stale password
   * errors stay as they were.
   */
  fun validatePassword(): Boolean {
    val s = state.value

    if (!s.policyAccepted) {
      mutableState.update {
        it.copy(
          showTermsError = true,
        )
      }
      return false
    }

    // Rules are checked in order and only the first failure is shown, e.g. "abcdefgh" passes
    // length but fails on uppercase before digits are checked.
    val passwordError =
      when {
        s.password.isBlank() -> "Password is required"
        s.password.length < 8 -> "Must be at least 8 characters"
        !s.password.any { it.isUpperCase() } -> "Must contain at least one uppercase letter"
        !s.password.any { it.isDigit() } -> "Must contain at least one digit"
        // Any character that is not a letter or digit counts as special, including a space.
        !s.password.any { !it.isLetterOrDigit() } -> "Must contain at least one special character"
        else -> null
      }

    // Checked independently of passwordError, so a weak but matching pair shows only the password
    // message.
    val confirmPasswordError =
      when {
        s.confirmPassword.isBlank() -> "Please confirm your password"
        s.confirmPassword != s.password -> "Passwords do not match"
        else -> null
      }

    val passed = passwordError == null && confirmPasswordError == null

    // Both branches clear showTermsError, because reaching here means the policy was accepted.
    if (passed) {
      mutableState.update {
        it.copy(
          passwordError = null,
          confirmPasswordError = null,
          showTermsError = false,
        )
      }
    } else {
      mutableState.update {
        it.copy(
          passwordError = passwordError,
          confirmPasswordError = confirmPasswordError,
          showTermsError = false,
        )
      }
    }

    return passed
  }

  /** Second page: registers once the password checks pass, then routes by the outcome. */
  fun submitStep2(onSuccess: () -> Unit, onRetry: () -> Unit, onVerify: () -> Unit) {
    // isActive is false once the job completes or is cancelled, so a later tap launches a new one.
    if (passwordJob?.isActive == true) return
    passwordJob = viewModelScope.launch { SubmitStep2Action(this@SignUpViewModel, onSuccess, onRetry, onVerify)() }
  }

  fun resendConfirmationEmail() {
    if (nameJob?.isActive == true) return
    // The email is read and trimmed when the job is launched, not when it runs.
    nameJob = viewModelScope.launch { resendConfirmationEmail(this@SignUpViewModel, state.value.email.trim()) }
  }
}
