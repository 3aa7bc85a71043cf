/*
 * Robolectric test support: each test stores its chip in the companion before reading, and
 * transceive throws a NullPointerException while none is set.
 */
package com.ixrevan.sns.nfc

import android.nfc.tech.IsoDep
import com.ralbevan.standin.SoftwareChip
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowIsoDep

/** Routes IsoDep.transceive to the stand-in chip held in [chip]. */
@Implements(IsoDep::class)
class ChipIsoDepShadow : ShadowIsoDep() {
    @Implementation
    override fun transceive(data: ByteArray): ByteArray = chip!!.transceive(data)

    companion object {
        @Volatile
        var chip: SoftwareChip? = null
    }
}
