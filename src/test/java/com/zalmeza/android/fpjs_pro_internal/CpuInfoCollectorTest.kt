/*
 * Checks CpuInfoCollector.parse: blocks are split on blank lines, a block opening with the
 * "processor" key goes to perProcessorInfo in order, the rest go to commonInfo, and empty text
 * gives CpuInfo.EMPTY.
 */
package com.zalmeza.android.fpjs_pro_internal

import org.junit.Assert.assertEquals
import org.junit.Test

class CpuInfoCollectorTest {

    @Test
    fun blocksWithTheOpeningKeyArePerProcessorAndTheRestIsCommon() {
        // trimIndent removes the shared indent but keeps the tabs before each colon and the blank
        // lines between blocks.
        val text = """
            processor	: 0
            BogoMIPS	: 38.40

            processor	: 1
            BogoMIPS	: 38.40

            Hardware	: Qualcomm
            Revision	: 0000
        """.trimIndent()

        val info = CpuInfoCollector.parse(text)

        assertEquals(
            listOf(
                listOf("processor" to "0", "BogoMIPS" to "38.40"),
                listOf("processor" to "1", "BogoMIPS" to "38.40"),
            ),
            info.perProcessorInfo,
        )
        assertEquals(listOf("Hardware" to "Qualcomm", "Revision" to "0000"), info.commonInfo)
    }

    @Test
    fun emptyTextGivesNoEntries() {
        assertEquals(CpuInfo.EMPTY, CpuInfoCollector.parse(""))
    }
}
