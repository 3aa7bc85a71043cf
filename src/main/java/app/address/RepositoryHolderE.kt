package app.address

import app.kyc.api2.KycApi

class RepositoryHolderE(
    val repository: KycApi
)
