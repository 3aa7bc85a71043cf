package app.address

import app.kyc.api2.KycApi

class RepositoryHolderC(
    val repository: KycApi
)
