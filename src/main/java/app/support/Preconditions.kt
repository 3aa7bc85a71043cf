/*
 * Gathers static helpers that stand alone. Most are checks that throw standard exceptions on bad
 * arguments, state, nulls or indexes. Others pack floats into a Long, compute a scroll delta,
 * double a CMAC block, look up key templates, compare orderings, translate pointer events, scan a
 * semantics tree for scrollable nodes and turn file Uris into Files. The class itself implements
 * TraceListener with empty start and stop hooks and can open a trace section.
 */
package app.support

import android.net.Uri
import android.os.Trace
import android.text.TextUtils
import android.view.MotionEvent
import android.widget.EditText
import androidx.compose.runtime.collection.MutableVector
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.roundToIntRect
import app.capture.ScrollCandidate
import app.collect.NaturalOrder
import app.collect.OrderedIterable
import app.crypto.KeyTemplateInfo
import app.crypto.TemplateRegistry
import app.errors.Errors
import app.helpers.RememberHelper
import app.messages.MessageBuilders
import app.offset.OffsetPacking
import app.pointer.PointerEventData
import app.semantics.SemanticsTreeNode
import app.text.Strings
import app.trace.TraceNames
import app.tracing.TraceListener
import com.google.android.gms.internal.measurement.da_2
import java.io.File
import java.security.GeneralSecurityException
import java.util.Collections
import java.util.Locale
import java.util.SortedSet

open class Preconditions : TraceListener {

    companion object {
        const val OFFSET_STABILITY = 0
        const val SCROLL_STABILITY = 0
        const val ARGUMENT_STABILITY = 0
        const val INDEX_STABILITY = 0
        const val TEMPLATE_STABILITY = 0
        const val POINTER_STABILITY = 0
        const val SEMANTICS_STABILITY = 0
        const val TRACE_STABILITY = 0

        fun packOffset(f: Float, f10: Float): Long {
            val high = f.toRawBits().toLong()
            // The first float's raw bits go in the high 32 bits and the second's in the low 32, so
            // packOffset(1f, 0f) is 0x3F80000000000000.
            return (f10.toRawBits().toLong() and 0xffffffffL) or (high shl 32)
        }

        fun packSingleAxis(i: Int): Long {
            val zero = IntOffset.Zero
            // The argument fills the high 32 bits and the low half is zero, so packSingleAxis(2)
            // is 0x200000000.
            return (i.toLong() shl 32) or (0L and 0xffffffffL)
        }

        fun consumeScrollDelta(option: Int, min2: Int, min: Int, last: Boolean): Int {
            var delta = 0
            if (min2 < min) {
                // With option 10, min2 3 and min 20, last false returns 7 (3 <= 10, so 10 - 3),
                // and last true returns 10 (20 - 3 > 10). When min2 >= min the result is 0 if
                // last, else min - min2, which is zero or negative.
                if (if (!last) min2 <= option else min - min2 > option) {
                    if (last) {
                        return option
                    }
                    return option - min2
                } else if (if (last) min2 <= option else min - min2 > option) {
                    if (!last) {
                        return option
                    }
                    return option - min2
                } else if (!last) {
                    return delta
                }
            } else if (last) {
                return delta
            }
            delta = min - min2
            return delta
        }

        fun requireArgument(value: String?, condition: Boolean) {
            // A null message becomes the text "null" through toString(), and checkNotNull does the
            // same.
            if (!condition) throw IllegalArgumentException(value.toString())
        }

        fun requireArgumentFlag(condition: Boolean) {
            if (!condition) throw IllegalArgumentException()
        }

        /**
         * Both bounds are inclusive: checkInRange(5, 0, 3, "x") throws "x is out of range of [0,
         * 3] (too high)".
         */
        fun checkInRange(value: Int, min: Int, max: Int, name: String) {
            if (value < min) {
                val locale = Locale.US
                throw IllegalArgumentException("$name is out of range of [$min, $max] (too low)")
            } else if (value > max) {
                val locale = Locale.US
                throw IllegalArgumentException("$name is out of range of [$min, $max] (too high)")
            }
        }

        fun checkNonNegative(value: Int) {
            if (value < 0) throw IllegalArgumentException()
        }

        fun checkPositionIndex(index: Int, size: Int) {
            // Valid indexes run from 0 to size - 1, so a size of 0 rejects every index.
            if (index < 0 || index >= size) {
                throw IndexOutOfBoundsException(RememberHelper.formatIndex(index, "index: ", ", size: ", size))
            }
        }

        fun checkNotNull(value: Any?, message: String?) {
            if (value == null) {
                throw NullPointerException(message.toString())
            }
        }

        fun checkElementIndex(index: Int, size: Int) {
            // Unlike checkPositionIndex, this accepts index equal to size.
            if (index < 0 || index > size) {
                throw IndexOutOfBoundsException(RememberHelper.formatIndex(index, "index: ", ", size: ", size))
            }
        }

        fun checkSubRange(start: Int, end: Int, size: Int) {
            // Bounds are checked before order: fromIndex 2 and toIndex 1 on size 5 throw
            // IllegalArgumentException, toIndex 6 throws IndexOutOfBoundsException, and start
            // equal to end passes.
            if (start < 0 || end > size) {
                throw IndexOutOfBoundsException(
                    MessageBuilders.rangeBuilder("fromIndex: ", start, ", toIndex: ", end, ", size: ").append(size).toString()
                )
            }
            if (start > end) {
                throw IllegalArgumentException(RememberHelper.formatIndex(start, "fromIndex: ", " > toIndex: ", end))
            }
        }

        fun checkState(message: String?, condition: Boolean) {
            if (!condition) {
                throw IllegalStateException(message)
            }
        }

        // Doubles a 16-byte block in GF(2^128), as used for CMAC subkeys.
        fun generateCmacSubkey(data: ByteArray): ByteArray {
            if (data.size != 16) {
                throw IllegalArgumentException("value must be a block.")
            }
            val result = ByteArray(16)
            for (i in 0 until 16) {
                // Shifts the whole block left by one bit, carrying the next byte's top bit into
                // each byte's low bit.
                val shifted = ((data[i].toInt() shl 1) and 0xfe).toByte()
                result[i] = shifted
                if (i < 15) {
                    result[i] = (((data[i + 1].toInt() shr 7) and 1).toByte().toInt() or shifted.toInt()).toByte()
                }
            }
            val last = result[15]
            // data[0] sign-extends through shr 7 to all ones or zero, so 0x87 is XORed into the
            // last byte only when the top bit was set, without a branch.
            result[15] = (((data[0].toInt() shr 7) and 0x87).toByte().toInt() xor last.toInt()).toByte()
            return result
        }

        @Throws(GeneralSecurityException::class)
        fun getKeyTemplate(currentKeyTemplateName: String): KeyTemplateInfo {
            val registryRef = TemplateRegistry.registryRef
            // Wraps the registry map in a read-only view while holding the TemplateRegistry class
            // lock; an unknown name throws GeneralSecurityException.
            val templates = synchronized(TemplateRegistry::class.java) {
                Collections.unmodifiableMap(TemplateRegistry.keyTemplates)
            }
            val template = templates[currentKeyTemplateName] as KeyTemplateInfo?
            if (template == null) {
                throw GeneralSecurityException(Strings.concat("cannot find key template: ", currentKeyTemplateName))
            }
            return template
        }

        fun minExtent(intArr: IntArray): Int {
            // Needs at least four values and returns the smaller of element 2 minus element 0 and
            // element 3 minus element 1: [0, 0, 30, 20] gives 20.
            return Math.min(intArr[2] - intArr[0], intArr[3] - intArr[1])
        }

        fun isSameOrdering(comparator: Comparator<*>, collection: Collection<*>): Boolean {
            val comparator2: Comparator<*>?
            if (collection is SortedSet<*>) {
                // A SortedSet without a comparator counts as natural order; a collection that is
                // neither a SortedSet nor an OrderedIterable never matches.
                comparator2 = collection.comparator() ?: NaturalOrder.INSTANCE
            } else {
                if (collection !is OrderedIterable<*>) {
                    return false
                }
                comparator2 = collection.comparator()
            }
            return comparator.equals(comparator2)
        }

        fun hasInputType(editText: EditText): Boolean {
            val inputType = editText.getInputType()
            // Input type 0 is TYPE_NULL, so this is false for an EditText that takes no text
            // input.
            return inputType != 0
        }

        fun transformPointer(
            pointerEvent: PointerEventData,
            offset: Long,
            monsoonEventConverter: Function1<MotionEvent, *>,
            cancel: Boolean,
        ) {
            val internalEvent = pointerEvent.internalEvent
            val motionEvent: MotionEvent? = if (internalEvent != null) {
                internalEvent.inputEvent.motionEvent
            } else {
                null
            }
            if (motionEvent == null) {
                throw IllegalArgumentException("The PointerEvent receiver cannot have a null MotionEvent.")
            }
            val motionEventAction = motionEvent.getAction()
            // With cancel set, the action becomes ACTION_CANCEL (3) for the call. The event is
            // moved by minus offset so the converter sees local coordinates, then location and
            // action are restored.
            if (cancel) {
                motionEvent.setAction(3)
            }
            motionEvent.offsetLocation(-OffsetPacking.unpackX(offset), -OffsetPacking.unpackY(offset))
            monsoonEventConverter.invoke(motionEvent)
            motionEvent.offsetLocation(OffsetPacking.unpackX(offset), OffsetPacking.unpackY(offset))
            motionEvent.setAction(motionEventAction)
        }

        // Walks the semantics tree depth-first and reports visible, vertically scrollable nodes.
        fun forEachSemanticsNode(
            node: SemanticsTreeNode,
            inputLayoutCoordinates: Int,
            result: (ScrollCandidate) -> Unit,
        ) {
            val stack = MutableVector<SemanticsTreeNode>(16)
            var children = node.getChildren(false, false)
            outer@ while (true) {
                // Children are pushed onto the stack and popped from its end, so the last child is
                // taken first.
                stack.addAll(stack.size, children)
                while (stack.isNotEmpty()) {
                    val child = stack.removeAt(stack.size - 1) as SemanticsTreeNode
                    if (child.isVisible) {
                        val hiddenKey = SemanticsProperties.InvisibleToUser
                        val config = child.config
                        // Nodes that are invisible, marked InvisibleToUser or whose rounded bounds
                        // are empty are skipped with their whole subtree.
                        if (config.contains(hiddenKey)) {
                            continue
                        }
                        val coordinator = child.findCoordinator()
                        if (coordinator == null) {
                            Errors.throwIllegalState("Expected semantics node to have a coordinator.")
                            throw NullPointerException()
                        }
                        val bounds = coordinator.boundsInRoot().roundToIntRect()
                        if (bounds.left < bounds.right && bounds.top < bounds.bottom) {
                            val scrollAction = config.getOrNull(SemanticsActions.ScrollBy)
                            val scrollRange = config.getOrNull(SemanticsProperties.VerticalScrollAxisRange)
                            if (scrollAction != null && scrollRange != null &&
                                ((scrollRange.value as Function0<*>).invoke() as Number).toFloat() > 0.0f
                            ) {
                                // A node with ScrollBy and a positive vertical range value is
                                // reported at one more than the incoming depth and then scanned by
                                // recursion; its children are not added to this stack.
                                val depth = inputLayoutCoordinates + 1
                                result.invoke(ScrollCandidate(child, depth, bounds, coordinator))
                                forEachSemanticsNode(child, depth, result)
                                continue
                            }
                            // A non-scrollable node hands on its children at the same depth; the
                            // next pass of the outer loop pushes them.
                            children = child.getChildren(false, false)
                            continue@outer
                        }
                    }
                }
                return
            }
        }

        @Throws(da_2::class)
        fun uriToFile(uri: Uri): File {
            if ("file" != uri.scheme) {
                throw da_2("Scheme must be 'file'")
            }
            if (!TextUtils.isEmpty(uri.query)) {
                throw da_2("Did not expect uri to have query")
            }
            if (!TextUtils.isEmpty(uri.authority)) {
                throw da_2("Did not expect uri to have authority")
            }
            return File(uri.path)
        }
    }

    override fun onStart() {}

    override fun onStop() {}

    fun beginTrace(str: String) {
        // Each beginSection must be matched by Trace.endSection on the same thread.
        Trace.beginSection(TraceNames.truncate(str))
    }
}
