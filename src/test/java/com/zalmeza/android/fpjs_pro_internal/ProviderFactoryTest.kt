package com.zalmeza.android.fpjs_pro_internal

import org.junit.Assert.assertTrue
import org.junit.Test

class ProviderFactoryTest {

    @Test
    fun keyPairSummingToOneBuildsTheBasicInfoSourceWithoutArguments() {
        // The noise arguments vary from call to call; only the sum of the key pair picks the branch.
        for (noise in intArrayOf(0, 7, -123456, Int.MAX_VALUE)) {
            val provider = ProviderFactory.dispatch(noise, 1749151288, noise xor 0x55, -1749151287, arrayOf(), noise, 3)
            assertTrue(provider is BasicInfoSource)
        }
    }
}
