/*
 * Loads the calls implementation class by name at runtime, creates it through its public
 * no-argument constructor and passes it to the result's success callback. Any exception during
 * lookup, cast or construction goes to the failure callback instead.
 */
package com.zoho.salesiq.mobilisten.calls.core.initializers

import com.zoho.salesiq.mobilisten.calls.core.contracts.MobilistenContract
import com.zoho.salesiq.mobilisten.calls.core.initializers.interfaces.MobilistenInitializerResult

/**
 * Initializes the [MobilistenContract] implementation via reflection.
 */
internal object MobilistenCallsInitializer {

    fun initialize(
        contractImplResult: MobilistenInitializerResult<MobilistenContract>,
    ) {
        runCatching {
            val contractInterface = MobilistenContract::class.java

            val contractImplClass = Class.forName("com.zoho.salesiq.mobilisten.calls.impl.MobilistenCallsContractImpl")
            // If the class exists but does not implement MobilistenContract, neither callback
            // runs. An exception thrown inside onSuccess is also caught and reported through
            // onFailure.
            if (contractInterface.isAssignableFrom(contractImplClass)) {
                val constructor = contractImplClass.getConstructor()
                val contractImpl = constructor.newInstance() as MobilistenContract
                contractImplResult.onSuccess(contractImpl)
            }
            contractImplClass
        }.onFailure { contractImplResult.onFailure(it) }
    }
}
