/*
 * Holds two composable lambda instances. screenContent draws the deposit title and skips when the
 * composer reports nothing changed. rowContent draws a status icon for each DepositPaymentMethod
 * row it receives.
 */
package app.deposit.flow

import account.DepositPaymentMethod
import composable.ComposableLambda
import functions.Lambda3
import runtime.ComposeContext
import ui.StatusIcons

object ComposableLambdas {
    @JvmField
    val screenContent: ComposableLambda = ComposableLambda(
        false,
        -1552518052,
    ) { rawComposer: Any?, changed: Any? ->
        val composer = rawComposer as ComposeContext
        // The low two bits of changed equal to 2 means no inputs changed. The group is skipped
        // only if the composer also allows skipping; otherwise the title is drawn again.
        if (((changed as Number).toInt() and 3) == 2 && composer.skipping()) {
            composer.skipToGroupEnd()
        } else {
            DepositFlowScreens.DepositTitleText(0, composer)
        }
    }

    @JvmField
    val rowContent: ComposableLambda = ComposableLambda(
        false,
        245648431,
        object : Lambda3 {
            // The changed flags are never read, so the icon is drawn on every call whatever the
            // inputs.
            override fun invoke(rawMethod: Any?, rawComposer: Any?, changed: Any?): Any? {
                val method = rawMethod as DepositPaymentMethod
                val composer = rawComposer as ComposeContext
                StatusIcons.drawStatusIcon(method.type, method.iconUrl, null, composer, 0)
                return Unit
            }
        },
    )
}
