/*
 * Wraps a KycApi instance, exposed as the public repository property.
 */
package account

import app.kyc.api2.KycApi

class UpdateSsnUseCase(
    val repository: KycApi
)
