package app.address

import app.kyc.api2.KycApi

class RepositoryHolderB(
    val repository: KycApi
)
