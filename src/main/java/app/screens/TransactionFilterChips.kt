/*
 * Holds three B0.a_2 chip bodies, each taking an item, a selected flag, a composer and change
 * bits. Each body folds its probes of the item and the flag into a dirty mask and skips when that
 * mask matches. Otherwise it calls TextFieldLayout with the item's text and the selected flag. The
 * currency chip also builds a 24-sized logo from logoUrl through UexTextField and passes it as
 * TextFieldLayout's fifth argument.
 */
package app.screens

import androidx.compose.ui.Modifier
import app.ui.components.TextFieldLayout
import app.ui.components.UexTextField
import currency.Currency
import t0.k_2
import transactions.CoinInfo

/** Chip contents for the filter option lists. */
public object TransactionFilterChips {
    /**
     * Currency chip: shows the code, with the logo as leading content.
     */
    @JvmField
    public val labelChipContent: B0.a_2 =
        B0.a_2(false, 1579184161, { label: Currency, selected: Boolean, composer: k_2, changed: Int ->
            var dirty: Int = changed
            // When bits 0x6 of changed are clear, composer.I(label) is probed, and its result (4
            // if true, 2 if false) is ORed with changed.
            if ((changed and 6) == 0) {
                dirty = (if (composer.I(label)) 4 else 2) or changed
            }
            // Likewise, bits 0x30 receive 32 or 16, depending on composer.a(selected).
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.a(selected)) 32 else 16)
            }
            // The 0x93 mask tests bits 0x80, 0x10, 0x02 and 0x01; only 146 (0x80 + 16 + 2, with
            // 0x01 clear) together with composer.i() true skips the chip.
            if ((dirty and 0x93) == 146 && composer.i()) {
                composer.C()
            } else {
                // Currency logo shown in front of the code
                val leadingIcon: B0.a_2 = B0.b_2.b(-1306119237, { iconComposer: k_2, iconChanged: Int ->
                    if ((iconChanged and 3) == 2 && iconComposer.i()) {
                        iconComposer.C()
                    } else {
                        UexTextField(
                            androidx.compose.foundation.layout.e_2.j(
                                Modifier.Companion,
                                24
                            ),
                            label.logoUrl,
                            false,
                            0.0f,
                            0L,
                            iconComposer,
                            6,
                            28
                        )
                    }
                }, composer)
                TextFieldLayout(
                    label.code,
                    selected,
                    null,
                    null,
                    leadingIcon,
                    false,
                    null,
                    null,
                    composer,
                    (dirty and 0x70) or 0x186000,
                    428
                )
            }
        })
    /**
     * Status chip: shows the CoinInfo label with no icon.
     */
    @JvmField
    public val statusChipContent: B0.a_2 =
        B0.a_2(false, 1252895181, { label: CoinInfo, selected: Boolean, composer: k_2, changed: Int ->
            var dirty: Int = changed
            if ((changed and 6) == 0) {
                dirty = (if (composer.I(label)) 4 else 2) or changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.a(selected)) 32 else 16)
            }
            if ((dirty and 0x93) == 146 && composer.i()) {
                composer.C()
            } else {
                TextFieldLayout(
                    label.label,
                    selected,
                    null,
                    null,
                    null,
                    false,
                    null,
                    null,
                    composer,
                    dirty and 0x70,
                    508
                )
            }
        })
    /**
     * Type chip: its body matches statusChipContent and differs only in the integer passed to
     * B0.a_2.
     */
    @JvmField
    public val typeChipContent: B0.a_2 =
        B0.a_2(false, -786568306, { label: CoinInfo, selected: Boolean, composer: k_2, changed: Int ->
            var dirty: Int = changed
            if ((changed and 6) == 0) {
                dirty = (if (composer.I(label)) 4 else 2) or changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.a(selected)) 32 else 16)
            }
            if ((dirty and 0x93) == 146 && composer.i()) {
                composer.C()
            } else {
                TextFieldLayout(
                    label.label,
                    selected,
                    null,
                    null,
                    null,
                    false,
                    null,
                    null,
                    composer,
                    dirty and 0x70,
                    508
                )
            }
        })
}
