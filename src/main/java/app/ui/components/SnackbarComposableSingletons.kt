package app.ui.components

object SnackbarComposableSingletons {
    @JvmField
    val snackbarContentA = B0.a_2(false, 1961258598, object : Function2<Any?, Any?, Any?> {
        override  fun invoke(composerArg: Any?, flags: Any?): Any? {
            val composer = composerArg as t0.k_2
            if (((flags as Number).toInt() and 3) == 2 && composer.i()) {
                composer.C()
            }
            return Unit
        }
    });

    @JvmField
    val snackbarContentB = B0.a_2(false, 2091611319, object : Function2<Any?, Any?, Any?> {
        override fun invoke(composerArg: Any?, flags: Any?): Any? {
            val composer = composerArg as t0.k_2
            if (((flags as Number).toInt() and 3) == 2 && composer.i()) {
                composer.C()
            }
            return Unit
        }
    })

}
