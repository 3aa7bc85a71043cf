/*
 * Three switches parsed from a spec by MockUserFactory.parseFlags.
 */
package app.account.repository

internal data class VerificationMockFlags(
  val personal: Boolean,
  val identity: Boolean,
  val twoFactor: Boolean
)
