/*
 * Declares two slot values, each built from false, a fixed integer key and one of the two content
 * objects below. Each content object reads its second argument as k and its third as a mask, and
 * ignores its first argument. When the mask check and k.i() pass it calls k.C(); otherwise it
 * draws a text banner or a progress bar.
 */
package app.wallet2

import app.ui.components.Banners
import app.ui.components.ProgressBarKt
import app.ui.theme.AppColors
import app.ui.theme.AppDimens
import t0.w0_2

object WalletDetailSlots {
    @JvmField
    val emptyStateSlot: B0.a_2 = B0.a_2(false, 1891409476, EmptyStateSlotContent)

    @JvmField
    val headerSlot: B0.a_2 = B0.a_2(false, -914087864, HeaderSlotContent)
}

object EmptyStateSlotContent : mf.n_2<Any?, Any?, Any?, Any?> {

    override fun invoke(o: Any?, o1: Any?, o2: Any?): Any? {
        val k = o1 as t0.k_2
        // Skip when the composer reports that nothing changed
        if (((o2 as Number).toInt() and 0x11) == 16 && k.i()) {
            // A mask of 16 with k.i() true takes this branch. A mask of 17 or 0 always draws.
            k.C()
        } else {
            Banners.TextBanner(
                h1.e_2.a(2131953448, k),
                androidx.compose.foundation.layout.d_2.g(
                    androidx.compose.foundation.layout.e_2.c(androidx.compose.ui.d_2.a_2.a, 1.0f),
                    AppDimens.horizontalPadding,
                    0.0f,
                    2
                ),
                null,
                null,
                8,
                k,
                1572912,
                60
            )
        }
        return Unit
    }
}

object HeaderSlotContent : mf.n_2<Any?, Any?, Any?, Any?> {

    override fun invoke(o: Any?, o1: Any?, o2: Any?): Any? {
        val k = o1 as t0.k_2
        if (((o2 as Number).toInt() and 0x11) == 16 && k.i()) {
            k.C()
        } else {
            val modifier = androidx.compose.foundation.layout.d_2.h(
                androidx.compose.foundation.layout.e_2.c(androidx.compose.ui.d_2.a_2.a, 1.0f),
                0.0f,
                24f,
                0.0f,
                0.0f,
                13
            )
            val measure = b0.h_2.e(F0.c_2.a_2.e, false)
            val compositeKeyHash = k.E()
            val localMap = k.m()
            val materializedModifier = androidx.compose.ui.c_2.c(modifier, k)
            val factory = d1.e_2.a_2.b_5
            if (k.j() == null) {
                t0.h_2.a()
            }
            k.A()
            // k.e() chooses between k.B(factory) and k.n(). The w0_2.b calls then run in this
            // order. The key-hash step runs only when k.e() is true or k.v() differs from the
            // value read through k.E().
            if (k.e()) k.B(factory) else k.n()
            w0_2.b(measure, d1.e_2.a_2.f, k)
            w0_2.b(localMap, d1.e_2.a_2.e_4, k)
            val setCompositeKeyHash = d1.e_2.a_2.g
            if (k.e() || k.v() != compositeKeyHash) {
                P5.i_2.p(compositeKeyHash, k, compositeKeyHash, setCompositeKeyHash)
            }
            w0_2.b(materializedModifier, d1.e_2.a_2.d_4, k)
            // The progress bar call sits between k.A() and k.p(); moving it outside that pair
            // changes where it is placed.
            ProgressBarKt.ProgressBar(null, 32f, 6f, 0L, AppColors.accent, 0.0f, 0, k, 25008, 105)
            k.p()
        }
        return Unit
    }
}
