/*
 * Pairs each payout method with a label and a description string resource, which the withdraw
 * method rows display.
 */
package app.channels.picker

enum class PayoutMethodType(
    @JvmField
    val labelRes: Int,
    @JvmField
    val descriptionRes: Int,
) {
    PAYPAL_STANDARD(2131953514, 2131953520),
    PAYPAL_EXPRESS(2131953513, 2131953519),
    ZELLE(2131953516, 2131953522),
    WISE(2131953515, 2131953521),
    BANK_WIRE(2131953512, 2131953518),
    ;

    internal companion object

}
