/*
 * Implements several unrelated one-argument callbacks with one class; `kind` picks the branch, and
 * `captured` carries the single value that branch needs. Each branch casts both `item` and
 * `captured` to its own expected types, so a mismatch fails at call time. Branch 0 paints a glow,
 * 1 serves a disposable effect, 2 derives payout content, 3 places a child, 4 formats a serial
 * element label, and every other kind resolves a transaction's price through a per-view-model
 * cache.
 */
package app.ui.components

import app.transaction.Transaction
import app.buycrypto.navigation.PayoutState
import app.wallet.WalletDetailState
import com.lordavo.app.feature.wallets.viewmodel.WalletDetailViewModel
import androidx.compose.material3.ColorScheme
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.layout.Placeable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlin.jvm.internal.Ref
import java.util.UUID

/**
 * Any `kind` outside 0 to 4 falls into the transaction branch, so callers must pair each kind with
 * a matching `captured` value or invoke throws ClassCastException.
 */
class SensorOwner(@JvmField val kind: Int, @JvmField val captured: Any?) : Function1<Any?, Any?> {
        override fun invoke(item: Any?): Any? {
        return when (kind) {

        0 -> {
            // Soft radial glow drawn as a circle
            val drawScope = item as DrawScope
            val size = drawScope.size
            // The gradient is centred at 85% of the width and half the height with a radius of 60%
            // of the width; for a 200 by 100 area that is centre (170, 50) and radius 120, fading
            // from the secondary color at 0.15 alpha to transparent.
            val glow = Brush.radialGradient(
                listOf(
                    (captured as ColorScheme).secondary.copy(alpha = 0.15f),
                    Color.Transparent
                ),
                center = Offset(size.width * 0.85f, size.height * 0.5f),
                radius = size.width * 0.6f
            )
            // The circle uses the same centre and radius as the gradient, so the glow fades fully
            // out exactly at the circle's edge.
            drawScope.drawCircle(
                brush = glow,
                radius = drawScope.size.width * 0.6f,
                center = Offset(drawScope.size.width * 0.85f, drawScope.size.height * 0.5f),
            )
            Unit
        }

        1 -> {
            item as DisposableEffectScope
            ReleaseOnDispose(captured as UUID)
        }

        2 -> {
            val content = item as PayoutState.Content
                // The flag is read from the ref at each call, so the copy reflects its current
                // value; all other fields are kept.
                content.copy(
                isActive = (captured as Ref.BooleanRef).element,
                )
                }

        3 -> {
            with(item as Placeable.PlacementScope) {
                (captured as Placeable).placeRelative(0, 0)
            }
            Unit
        }

        4 -> {
            val index = item as Int
            val descriptor = captured as SerialDescriptor
            // For an element named id whose descriptor's serialName is kotlin.String, the result
            // is "id: kotlin.String".
            descriptor.getElementName(index) +
                                ": " +
                                descriptor.getElementDescriptor(index).serialName
                }


        else -> {
            val tx = item as Transaction
                val vm = captured as WalletDetailViewModel
                // Any state other than Content, or missing metadata, makes invoke return null at
                // once.
                val metadata = vm.uiState.value
                        .let { it as? WalletDetailState.Content }
                        ?.metadata ?: return null
                val settledSymbol = WalletDetailViewModel.lookupName(metadata, tx.transactionType.status)
                        ?: return null
                // The key mixes the transaction id with the symbol's hash and length; for id 7 and
                // symbol "BTC" it is "tx:7:<hash of BTC>:3".
                val cacheKey =
                        "tx:${tx.transactionId}:${settledSymbol.hashCode()}:${settledSymbol.length}"
                // A cache hit returns early and skips the repository load.
                vm.pageCache[cacheKey]?.let { return it }
                val fresh = vm.priceRepository.load(settledSymbol)
                // Only non-null results are stored, so a failed load is retried on the next call.
                fresh?.also {
                        vm.pageCache[cacheKey] = it
                }
                fresh
        }
            }
        }
}
