package app.address

import app.kyc.api2.KycApi

class RepositoryHolderI(
    val repository: KycApi
)
