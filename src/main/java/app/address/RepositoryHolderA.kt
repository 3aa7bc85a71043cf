package app.address

import app.kyc.api2.KycApi

class RepositoryHolderA(
    val repository: KycApi
)
