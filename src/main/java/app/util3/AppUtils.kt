/*
 * Gathers many unrelated callbacks in one class, where each override serves a single interface
 * without reading another's state. These cover resource release, package info lookup, text
 * selection adjustment, reader creation, component creation, scope propagation, gamma encoding and
 * image draining. The only shared state is the lazily created VersionRegistry.instance used by
 * create. The companion adds stateless helpers for random numbers, hash mixing with wrapping Int
 * arithmetic, ASN.1 integer reading, string building and draw-context resetting.
 */
package app.util3

import android.content.Context
import androidx.camera.core.impl.ImageReaderProxy
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.DrawContext
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import callbacks.ScopeTask
import collect.FixedList
import com.google.android.gms.internal.measurement.r0_2
import common.ProfitLambda
import common.ValueConsumer
import common.WithdrawalRepositoryImpl
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import com.google.firebase.components.Qualified
import events.Event
import events.EventSource
import extractor.HistoryTableLambda
import extractor.ReaderOptions
import flags.PackageFlags
import graphics.DoubleTransform
import io.sentry.IScope
import io.sentry.ScopeCallback
import io.sentry.android.core.util.AndroidLazyEvaluator
import java.util.Arrays
import java.util.Random
import kotlin.jvm.internal.Ref
import kotlin.math.pow
import listeners.EventListener
import org.bouncycastle.asn1.ASN1Integer
import org.bouncycastle.asn1.ASN1Sequence
import org.bouncycastle.jcajce.provider.config.ConfigurableProvider
import parsing.ParserSource
import player.ResourcePool
import readers.Reader
import readers.ReaderFactory
import selection.BoundaryCheck
import selection.CrossStatus
import selection.Selection
import selection.SelectionAdjuster
import selection.SelectionAdjustments
import selection.SelectionLayout
import textutil.TextBreaks

class AppUtils : ComponentFactory<Any>, DoubleTransform, ReaderFactory,
    WithdrawalRepositoryImpl.ListenerEvent, EventSource.Listener,
    ImageReaderProxy.OnImageAvailableListener, ValueConsumer, AndroidLazyEvaluator.AndroidEvaluator<Any?>, ScopeCallback,
    SelectionAdjuster {
    /**
     * Any argument that is not a ResourcePool.Holder fails with ClassCastException before anything
     * is released.
     */
    override fun accept(p0: Any?) {
        (p0 as ResourcePool.Holder).resource.release()
    }

    /**
     * Looks up this app's own ApplicationInfo with the flags from PackageFlags.get(). Any
     * Throwable, including a missing package, yields null instead of propagating.
     */
    override fun evaluate(context: Context): Any? = try {
        context.packageManager.getApplicationInfo(context.packageName, PackageFlags.get())
    } catch (e: Throwable) {
        null
    }

    // Moves the dragged handle; a selection left empty is stepped to the next text break.
    override fun adjust(layout: SelectionLayout): Selection {
        // With no previous selection there is nothing to move from, so the layout is adjusted to
        // boundaries with the default strategy.
        val previous = layout.previousSelection
            ?: return SelectionAdjustments.adjustToBoundaries(layout, SelectionAdjuster.Strategies.Default.INSTANCE)
        val info = layout.currentInfo
        val isStartHandle = layout.isStartHandle
        // For the start handle the roles swap. oldAnchor ends up as the previous start, which is
        // the anchor being moved, and end keeps the previous end.
        var oldAnchor = previous.end
        var start = previous.start
        val updated: Selection.Anchor
        val end: Selection.Anchor
        if (isStartHandle) {
            updated = SelectionAdjustments.updateAnchor(layout, info, start)
            end = oldAnchor
            oldAnchor = start
            start = updated
        } else {
            updated = SelectionAdjustments.updateAnchor(layout, info, oldAnchor)
            end = updated
        }
        // If updateAnchor returned the same anchor, the drag changed nothing and the previous
        // selection is returned unchanged.
        if (updated != oldAnchor) {
            // For example, a COLLAPSED layout with start offset 7 and end offset 3 counts as
            // crossed; with start 3 and end 7 it does not.
            val crossed = (layout.crossStatus() == CrossStatus.CROSSED) ||
                (layout.crossStatus() == CrossStatus.COLLAPSED && start.offset > end.offset)
            var selection = Selection(start, end, crossed)
            var handlesCrossed = false
            val current = layout.currentInfo
            val newStart = selection.start
            val newEnd = selection.end
            val collapsed: Boolean
            // Within one selectable, the selection is empty when both offsets are equal. Across
            // selectables, it is empty only if the later anchor is at offset 0, the other sits at
            // the current text's length, and BoundaryCheck leaves allEmpty true for every middle
            // selectable.
            if (newStart.selectableId == newEnd.selectableId) {
                collapsed = newStart.offset == newEnd.offset
            } else {
                val reversed = selection.handlesCrossed
                if ((if (reversed) newStart else newEnd).offset == 0) {
                    val other = if (reversed) newEnd else newStart
                    if (current.layoutResult.layoutInput.text.text.length == other.offset) {
                        val allEmpty = Ref.BooleanRef()
                        allEmpty.element = true
                        layout.forEachMiddleInfo(BoundaryCheck(allEmpty))
                        collapsed = allEmpty.element
                    } else {
                        collapsed = false
                    }
                } else {
                    collapsed = false
                }
            }
            if (collapsed) {
                val text = current.layoutResult.layoutInput.text.text
                val previousSelection = layout.previousSelection
                // An empty selection is stepped to a text break only when there was a previous
                // selection and the current text has characters; otherwise it is returned empty.
                if (previousSelection != null && text.isNotEmpty()) {
                    val content = current.layoutResult.layoutInput.text.text
                    val length = content.length
                    val isStart = layout.isStartHandle
                    val rawOffset = current.rawOffset
                    // At offset 0 the selection can only grow forward to the following break. The
                    // start handle marks the result crossed and the end handle does not.
                    if (rawOffset == 0) {
                        val offset = TextBreaks.following(0, content)
                        if (isStart) {
                            selection = Selection.copyWith(
                                selection,
                                SelectionAdjustments.moveAnchor(selection.start, current, offset),
                                null,
                                true,
                                2
                            )
                        } else {
                            selection = Selection.copyWith(
                                selection,
                                null,
                                SelectionAdjustments.moveAnchor(selection.end, current, offset),
                                false,
                                1
                            )
                        }
                    } else if (rawOffset == length) {
                        // At the end of the text the selection can only grow backward to the
                        // preceding break. The crossed flags are the reverse of the offset-0 case.
                        val offset = TextBreaks.preceding(length, content)
                        if (isStart) {
                            selection = Selection.copyWith(
                                selection,
                                SelectionAdjustments.moveAnchor(selection.start, current, offset),
                                null,
                                false,
                                2
                            )
                        } else {
                            selection = Selection.copyWith(
                                selection,
                                null,
                                SelectionAdjustments.moveAnchor(selection.end, current, offset),
                                true,
                                1
                            )
                        }
                    } else {
                        if (previousSelection.handlesCrossed) {
                            handlesCrossed = true
                        }
                        // The start handle moves backward and the end handle forward, and a
                        // previously crossed selection flips both. So an uncrossed start handle at
                        // rawOffset 5 moves to the break preceding 5.
                        val offset =
                            if (isStart xor handlesCrossed) TextBreaks.preceding(rawOffset, content)
                            else TextBreaks.following(rawOffset, content)
                        if (isStart) {
                            selection = Selection.copyWith(
                                selection,
                                SelectionAdjustments.moveAnchor(selection.start, current, offset),
                                null,
                                handlesCrossed,
                                2
                            )
                        } else {
                            selection = Selection.copyWith(
                                selection,
                                null,
                                SelectionAdjustments.moveAnchor(selection.end, current, offset),
                                handlesCrossed,
                                1
                            )
                        }
                    }
                }
            }
            return selection
        }
        return previous
    }

    /**
     * Returns a one-element array holding a single HistoryTableLambda built with the default
     * parser factory and an empty option list.
     */
    override fun createReaders(): Array<Reader> {
        return arrayOf<Reader>(
            HistoryTableLambda(1, ParserSource.Factory.DEFAULT, ProfitLambda(0L), ReaderOptions(FixedList.EMPTY)),
        )
    }

    override fun onEvent(event: Event) {}

    override fun invoke(p1: Any?) {
        p1 as EventListener
    }

    override fun create(container: ComponentContainer): Any {
        // Collects every LibraryInfo registered in the container and pairs the set with the one
        // shared VersionRegistry.
        val entries = container.setOf(Qualified.unqualified(LibraryInfo::class.java))
        // Lazily created shared registrar (double-checked locking).
        val registrar = VersionRegistry.instance ?: synchronized(VersionRegistry::class.java) {
            // The second check inside the lock stops a thread that waited on the lock from
            // replacing an instance another thread has just stored.
            VersionRegistry.instance ?: VersionRegistry().also { VersionRegistry.instance = it }
        }
        return LibraryVersionProvider(entries, registrar)
    }

    override fun run(scope: IScope) {
        // The scope is handed to the ScopeTask as well as being the receiver, so the task acts on
        // the same scope that runs it.
        scope.withPropagationContext(ScopeTask(11, scope))
    }

    // Gamma-encodes a linear value, keeping its sign.
    override fun transform(d: Double): Double {
        // The sign is removed first and restored by copySign, so -x encodes to the negative of x's
        // encoding. For example, -0.001 is below the cutoff, is divided by 0.07739938… to give
        // about 0.01292, and comes back as -0.01292.
        val abs: Double = if (d < 0.0) -d else d
        val d2: Double
        if (abs >= 0.0031308049535603718)
            d2 = (abs.pow(0.4166666666666667) - 0.05213270142180095) / 0.9478672985781991
        else
            d2 = abs / 0.07739938080495357
        return Math.copySign(d2, d)
    }

    /**
     * acquireLatestImage returns null when no image is ready, and the safe call then skips close.
     */
    override fun onImageAvailable(proxy: ImageReaderProxy) {
        // An image acquired by mistake is discarded at once.
        proxy.acquireLatestImage()?.close()
    }

    companion object {

        @JvmStatic
        fun randomInt(bound: Int): Int {
            // Creates a new Random on each call. The result lies in 0 until bound, and a bound of
            // zero or less throws IllegalArgumentException.
            return Random().nextInt(bound)
        }

        @JvmStatic
        fun hashFloat(
            seed: Int,
            value: Float,
            multiplier: Int
        ): Int {
            // Float.hashCode is the float's bit pattern, so value 0.0f with seed 5 and multiplier
            // 31 gives 155. Larger products wrap around silently.
            return (java.lang.Float.hashCode(value) + seed) * multiplier
        }

        @JvmStatic
        fun hashInt(
            value: Int,
            first: Int,
            second: Int
        ): Int {
            // The three terms are summed with Int arithmetic, so overflow wraps rather than
            // failing.
            return r0_2.h(value) + first + second
        }

        @JvmStatic
        fun hashBytes(
            seed: Int,
            multiplier: Int,
            bytes: ByteArray
        ): Int {
            // An empty array hashes to 1, so empty bytes with seed 2 and multiplier 31 give 93.
            val data: Int = Arrays.hashCode(bytes)
            return (data + seed) * multiplier
        }

        @JvmStatic
        fun readIntAt(
            sequence: ASN1Sequence,
            index: Int
        ): Int {
            // intValueExact throws rather than truncating when the ASN.1 integer does not fit in
            // an Int.
            return ASN1Integer.getInstance(
                    sequence.getObjectAt(index)
                )
                .intValueExact()
        }

        @JvmStatic
        fun createFragmentTransaction(
            fragmentManager: FragmentManager,
            targetManager: FragmentManager
        ): FragmentTransaction {
            // The transaction is begun on targetManager and returned uncommitted; the caller must
            // commit it.
            return targetManager.beginTransaction()
        }

        @JvmStatic
        fun appendInt(
            value: Int,
            prefix: String
        ): String {
            // The value goes after the prefix despite the parameter order, so appendInt(7, "id=")
            // gives "id=7".
            return StringBuilder(prefix)
                .append(value)
                .toString()
        }

        @JvmStatic
        fun concatWithObject(
            prefix: String,
            suffix: String,
            obj: Any?
        ): String {
            val sb = StringBuilder(prefix)
            // StringBuilder writes a null obj as "null", so concatWithObject("[", "]", null) gives
            // "[null]".
            sb.append(obj)
            sb.append(suffix)
            return sb.toString()
        }

        @JvmStatic
        fun appendFloat(
            sb: StringBuilder,
            value: Float,
            suffix: String
        ): String {
            // Mutates the caller's builder, so the returned string also includes whatever sb
            // already held.
            sb.append(value)
            sb.append(suffix)
            return sb.toString()
        }

        @JvmStatic
        fun appendSequence(
            sb: StringBuilder,
            value: CharSequence?,
            suffix: String
        ): String {
            // A null value is written as "null" before the suffix.
            sb.append(value)
            sb.append(suffix)
            return sb.toString()
        }

        @JvmStatic
        fun buildString(
            prefix: String,
            first: Int,
            middle: String,
            second: Int,
            suffix: String
        ): StringBuilder {
            // buildString("(", 1, ",", 2, ")") yields a builder holding "(1,2)", which is returned
            // unconverted so callers can keep appending.
            return StringBuilder(prefix)
                .append(first)
                .append(middle)
                .append(second)
                .append(suffix)
        }

        @JvmStatic
        fun registerAlgorithm(
            prefix: String,
            suffix: String,
            key: String,
            sb: StringBuilder,
            configurableProvider: ConfigurableProvider
        ): StringBuilder {
            // prefix and suffix are added after any existing content of sb. The whole string is
            // registered under key, and a fresh empty builder is returned for the next
            // registration.
            sb.append(prefix)
            sb.append(suffix)
            configurableProvider.addAlgorithm(key, sb.toString())
            return StringBuilder()
        }

        @JvmStatic
        fun resetPosition(
            cursor: DrawContext,
            position: Long
        ) {
            cursor.canvas.restore()
            // The packed Long carries the width's float bits in its upper 32 bits and the height's
            // in its lower 32 bits; each half is turned back into a Float by Float.fromBits.
            cursor.size = Size(Float.fromBits((position shr 32).toInt()), Float.fromBits(position.toInt()))
        }
    }
}
