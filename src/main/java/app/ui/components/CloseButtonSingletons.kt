package app.ui.components

import app.ui.theme.AppColors

object CloseButtonSingletons {
    @JvmField
    val closeIconLambda = B0.a_2(false, -1137663881, object : Function2<Any?, Any?, Any?> {
        // Flags with low bits equal to 2 mean no input changed. If the composer can also skip, the
        // icon is not emitted again.
        override  fun invoke(composerArg: Any?, flags: Any?): Any? {
            val composer = composerArg as t0.k_2
            if (((flags as Number).toInt() and 3) == 2 && composer.i()) {
                composer.C()
            } else {
                val painter = h1.b_2.a(2131230967, composer, 0)
                val tint = AppColors.primaryIcon
                // "Close" is the icon's content description, and the icon is sized to 16.
                p0.K0_2.a(painter, "Close", androidx.compose.foundation.layout.e_2.j(androidx.compose.ui.d_2.a_2.a, 16f), tint, composer, 3504, 0)
            }
            return Unit
        }
    });
}
