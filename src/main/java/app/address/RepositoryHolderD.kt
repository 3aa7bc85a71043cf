package app.address

import app.kyc.api2.KycApi

class RepositoryHolderD(
    val repository: KycApi
)
