package app.address

import app.kyc.api2.KycApi

class RepositoryHolderF(
    val repository: KycApi
)
