package app.account.repository

import app.kyc.model.DocumentType2
import com.lordavo.app.data.auth.remote.dto.UserResponseDto

/** In-memory mock verification state used by the fake KYC/profile repositories. */
data class MockVerificationRuntimeState(
  val spec: String,
  val user: UserResponseDto,
  val identityType: DocumentType2,
  val identityNumber: String,
  val identityFileName: String,
  val addressFileName: String = "",
  val otpSecret: String = "OTP_SECRET_PLACEHOLDER",
  val otpCode: String = "123456"
)
