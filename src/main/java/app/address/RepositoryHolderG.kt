package app.address

import app.kyc.api2.KycApi

class RepositoryHolderG(
    val repository: KycApi
)
