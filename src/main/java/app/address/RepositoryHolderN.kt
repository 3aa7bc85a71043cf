package app.address

import app.kyc.api2.KycApi

class RepositoryHolderN(
    val repository: KycApi
)
