/*
 * Maps one input value to a result, with kind picking one of three behaviours: kind 0 looks up a
 * list element by index and forwards both to target, kind 1 reacts to a key event while a
 * selection is shown, and every other kind reacts to key events from a non-virtual device. The
 * types that target and extra must have differ per kind, so a mismatched pair throws
 * ClassCastException on the first call.
 */
package app.news.ui

import Df.B_2
import i0.f0_2
import i0.q0_2
import kotlin.jvm.functions.Function1
import m0.X_2

class InputKeyHandler(val kind: Int, val target: Any, val extra: Any) : Function1<Any, Any> {
    override fun invoke(p1: Any): Any {
        when (kind) {
            0 -> {
                // For p1 = 2 and extra = [a, b, c], target receives (2, c); an index outside the
                // list throws IndexOutOfBoundsException.
                val value = (p1 as Number).toInt()
                val item = (extra as List<*>)[value]
                return (target as B_2).invoke(value, item)
            }
            1 -> {
                val keyEvent = (p1 as V0.b_2).a
                val kind0 = (target as q0_2)
                // Back key while a selection is shown clears it.
                val boolean =
                    if (kind0.a() == f0_2.Selection && keyEvent.keyCode == 4) {
                        // This check runs only after the selection and key-code tests pass;
                        // extra.e(null) runs only when all three hold, and only then is true
                        // returned.
                        if (io.sentry.config.b_2.s(V0.c_2.b(keyEvent), 1)) {
                            (extra as X_2).e(null)
                            true
                        } else {
                            false
                        }
                    } else {
                        false
                    }
                return boolean
            }
            else -> {
                val keyEvent = (p1 as V0.b_2).a
                val device = keyEvent.device
                // D-pad keys from a physical device move focus; the center key triggers the action.
                val boolean =
                    device != null && device.supportsSource(513) && !device.isVirtual && io.sentry.config.b_2.s(
                        V0.c_2.b(keyEvent), 2
                    ) && keyEvent.source != 257 && when {
                        // The first matching branch wins; a direction branch returns whatever
                        // target.d returns, while the last branch returns true even when extra.c_4
                        // is null and nothing is called.
                        U7.b_2.b(19, keyEvent) -> {
                            (target as K0.k_2)
                                .d(5)
                        }
                        U7.b_2.b(20, keyEvent) -> {
                            (target as K0.k_2)
                                .d(6)
                        }
                        U7.b_2.b(21, keyEvent) -> {
                            (target as K0.k_2)
                                .d(3)
                        }
                        U7.b_2.b(22, keyEvent) -> {
                            (target as K0.k_2)
                                .d(4)
                        }
                        U7.b_2.b(23, keyEvent) -> {
                            (extra as q0_2).c_4?.a()
                            true
                        }
                        else -> false
                    }
                return boolean
            }
        }
    }
}
