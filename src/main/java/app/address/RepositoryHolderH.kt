package app.address

import app.kyc.api2.KycApi

class RepositoryHolderH(
    val repository: KycApi
)
