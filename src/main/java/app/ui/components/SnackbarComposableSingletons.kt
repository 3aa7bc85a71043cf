/*
 * Holds two composable lambda instances under distinct keys whose bodies emit no UI. Each one only
 * lets a skippable recomposition skip its group and then returns Unit.
 */
package app.ui.components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

object SnackbarComposableSingletons {
    @JvmField
    val snackbarContentA = composableLambdaInstance(1961258598, false, object : Function2<Any?, Any?, Any?> {
        override  fun invoke(composerArg: Any?, flags: Any?): Any? {
            val composer = composerArg as Composer
            // When the low two bits of flags equal 2, no input changed. For example, flags 6 gives
            // 6 and 3 = 2, so a skipping composer jumps to the group end.
            if (((flags as Number).toInt() and 3) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            }
            return Unit
        }
    });

    /**
     * Same empty body as the first, kept as a separate instance under its own key.
     */
    @JvmField
    val snackbarContentB = composableLambdaInstance(2091611319, false, object : Function2<Any?, Any?, Any?> {
        override fun invoke(composerArg: Any?, flags: Any?): Any? {
            val composer = composerArg as Composer
            if (((flags as Number).toInt() and 3) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            }
            return Unit
        }
    })

}
