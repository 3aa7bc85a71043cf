package receive

import addresses.DepositAddressRepository

/**
 * Wraps the DepositAddressRepository as public state; adds no behavior of its own.
 */
class GetDepositAddressUseCase(val repository: DepositAddressRepository)
