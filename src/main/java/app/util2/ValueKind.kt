/*
 * ValueKind holds an integer kind that picks which value get() returns, and its companion holds
 * helpers that keep no state between calls. Among them, selectFeeLimit picks a fee record that can
 * then be passed to computeFeeBreakdown, which returns formatted amounts. The other helpers escape
 * bytes, do audio frame and duration arithmetic, shift packed text ranges, copy a hint from an
 * ancestor view into the editor, and find a tagged table inside a mapped buffer. transcode copies
 * the byte data behind animated content into a new ByteArrayContent.
 */
package app.util2

import account.DepositFeesLimit
import animation.AnimatedContent
import app.compose.node.LifecycleListener
import app.compose.node.MeasurementFlags
import app.core.util.ValueFormat
import app.support.Preconditions
import app.util.Mp4Metadata
import bufferutil.BufferUtils
import bytes.ByteArrayContent
import colorspace.ColorSpaces
import com.google.android.gms.internal.measurement.U2_2
import com.google.android.gms.internal.measurement.V2_2
import com.google.android.gms.internal.measurement.Z1_2
import com.google.gson.internal.j
import com.lordavo.app.data.crypto.remote.dto.FeeLimitsDto
import content.TextFieldContent
import graphics.BitmapCreator
import graphics.BitmapImage
import graphics.ImageConfigs
import input.InputTargetMatcher
import options.TranscodeOptions
import shared.SharedObject
import text.TextRanges
import transcode.ContentTranscoder
import widget.HintProvider
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.widget.TextView
import java.io.IOException
import java.math.BigDecimal
import java.math.RoundingMode
import java.nio.ByteOrder
import java.nio.MappedByteBuffer
import java.util.concurrent.TimeUnit

/** Helpers whose instance behaviour (flag lookup, list construction, byte transcoding) depends on [kind]. */
class ValueKind constructor(
    val kind: Int,
) : LifecycleListener,
    j,
    ContentTranscoder {

    companion object {
        var holder: SharedObject? = null

        /**
         * All of these mode constants equal 0, so comparing values cannot tell them apart.
         */
        const val BASE_MODE = 0
        const val NONE_MODE = 0
        const val HINT_MODE = 0
        const val SHAPE_MODE = 0
        const val LAYOUT_MODE = 0
        const val FLAG_MODE = 0
        const val DEFAULT_MODE = 0

        /**
         * Preset instances for kinds 1 to 7; kind 7 has no branch of its own in get() and uses its
         * else branch.
         */
        val FIRST_KIND = ValueKind(1)
        val SECOND_KIND = ValueKind(2)
        val THIRD_KIND = ValueKind(3)
        val FOURTH_KIND = ValueKind(4)
        val FIFTH_KIND = ValueKind(5)
        val SIXTH_KIND = ValueKind(6)
        val SEVENTH_KIND = ValueKind(7)

        var pendingStep = 1
        var activeCount = 0

        fun createBitmap(width: Int, height: Int, config: Int): BitmapImage {
            ImageConfigs.check(config)
            return BitmapImage(BitmapCreator.create(width, height, config, true, ColorSpaces.defaultSpace))
        }

        /**
         * Maps index 0..5 to index + 1 (index 3 gives 4); any other index, such as -1 or 9, gives
         * 1.
         */
        fun indexToValue(index: Int): Int {
            val values = intArrayOf(1, 2, 3, 4, 5, 6)
            for (value in values) {
                if (value - 1 == index) {
                    return value
                }
            }
            return 1
        }

        fun selectFeeLimit(
            currencyId: Int,
            paymentMethodId: Int,
            source: List<FeeLimitsDto>,
        ): FeeLimitsDto? {
            // The check status != false keeps entries whose status is null as well as true, but
            // only entries for the requested currency.
            val candidates = source.filter { item ->
                item.status != false && item.currencyId == currencyId
            }
            // Entries are tried in order: an exact payment-method match, then an entry with no
            // payment method, then any entry for the currency; the result is null when no entry
            // matches the currency.
            return candidates.firstOrNull { it.paymentMethodId == paymentMethodId }
                ?: candidates.firstOrNull { it.paymentMethodId == null }
                ?: candidates.firstOrNull()
        }

        fun computeFeeBreakdown(
            limit: FeeLimitsDto,
            amountInput: String,
        ): DepositFeesLimit {
            // Input that parses to null counts as zero, so an empty or malformed amount gives a
            // fee equal to the fixed charge.
            val amount = ValueFormat.parseDecimal(amountInput) ?: BigDecimal.ZERO
            val fixed = ValueFormat.parseDecimal(limit.chargeFixed) ?: BigDecimal.ZERO
            val percent = ValueFormat.parseDecimal(limit.chargePercentage) ?: BigDecimal.ZERO
            // Example: amount 250, fixed 1.5 and percentage 2 give 1.5 + 500/100 = 6.5, so the
            // total is 256.5; the percentage part is cut to 12 places, rounding toward zero.
            val feeAmount = fixed + (amount * percent).divide(BigDecimal("100"), 12, RoundingMode.DOWN)
            val totalAmount = amount + feeAmount
            // The Double fields can lose precision, while the string fields keep up to 12
            // decimals; the min and max limits are copied from the record unchanged.
            return DepositFeesLimit(
                inputAmount = formatDecimal(amount),
                feeAmount = feeAmount.toDouble(),
                totalAmount = totalAmount.toDouble(),
                inputAmountWithDecimals = formatDecimal(amount),
                feeAmountWithDecimals = formatDecimal(feeAmount),
                totalAmountWithDecimals = formatDecimal(totalAmount),
                minAmountWei = limit.minLimit,
                maxAmountWei = limit.maxLimit,
            )
        }

        /**
         * Each Long holds a float's bits in its high 32 bits and a flag in its low 32. When only
         * one value has a non-zero low half, that value sorts first (-1 for first, 1 for second).
         * Otherwise the result is the sign of the float difference, and NaN converts to 0.
         */
        fun compareFloatPair(first: Long, second: Long): Int {
            if ((first and 0xffff_ffffL).toInt() != 0 != ((second and 0xffff_ffffL).toInt() != 0)) {
                return if ((first and 0xffff_ffffL).toInt() != 0) -1 else 0 + 1
            }
            return Math.signum(
                java.lang.Float.intBitsToFloat((first shr 32).toInt()) -
                    java.lang.Float.intBitsToFloat((second shr 32).toInt()),
            ).toInt()
        }

        fun escapeBytes(bytes: ByteArray): String {
            val escaped = StringBuilder(bytes.size)
            for (byte in bytes) {
                // Byte.toInt sign-extends, so bytes 0x80 to 0xFF arrive negative and go to the
                // octal branch.
                when (val value = byte.toInt()) {
                    34 -> escaped.append("\\\"")
                    39 -> escaped.append("\\\'")
                    92 -> escaped.append("\\\\")
                    7 -> escaped.append("\\a")
                    8 -> escaped.append("\\b")
                    12 -> escaped.append("\\f")
                    10 -> escaped.append("\\n")
                    13 -> escaped.append("\\r")
                    9 -> escaped.append("\\t")
                    11 -> escaped.append("\\v")
                    else -> {
                        // Printable ASCII from space to tilde is copied as it is.
                        if (value in 0x20..0x7e) {
                            escaped.append(value.toChar())
                        } else {
                            escaped.append('\\')
                            // Masking to 2+3+3 bits keeps three octal digits even for negative
                            // values: byte 0xFF (-1) becomes \377, and byte 0x01 becomes \001.
                            escaped.append(('0' + (value ushr 6 and 3)).toChar())
                            escaped.append(('0' + (value ushr 3 and 7)).toChar())
                            escaped.append(('0' + (value and 7)).toChar())
                        }
                    }
                }
            }
            return escaped.toString()
        }

        /**
         * Integer division drops a partial frame: 10 bytes at 4 bytes per frame gives 2.
         */
        fun bytesToFrames(bytesPerFrame: Int, bytes: Long): Long {
            Preconditions.requireArgument("bytesPerFrame must be greater than 0.", bytesPerFrame > 0)
            return bytes / bytesPerFrame
        }

        fun sampleDurationNanos(sampleRate: Int, framesCount: Long): Long {
            Preconditions.requireArgument("sampleRate must be greater than 0.", sampleRate > 0)
            // Multiplying before dividing keeps precision: 48000 frames at 48000 Hz gives
            // 1_000_000_000 ns. The product fits in a Long only while framesCount stays below
            // about 9.2 billion.
            return TimeUnit.SECONDS.toNanos(1) * framesCount / sampleRate
        }

        fun formatDecimal(value: BigDecimal): String {
            // Truncates to 12 places, strips zeros and avoids exponent form: 1.500 gives "1.5",
            // and 1E+2 gives "100".
            return value.setScale(12, RoundingMode.DOWN).stripTrailingZeros().toPlainString()
        }

        /**
         * Returns the first range as it stands after the second range's span is taken out of it.
         * Example: first [10,20) with second [2,5) gives [7,17), and with second [12,15) gives
         * [10,17).
         */
        fun intersectRanges(first: Long, second: Long): Long {
            var start = InputTargetMatcher.start(first)
            var end = InputTargetMatcher.end(first)
            // The ranges overlap only when each one starts before the other ends; ranges that only
            // touch do not overlap.
            if (InputTargetMatcher.start(second) < InputTargetMatcher.end(first) &&
                InputTargetMatcher.start(first) < InputTargetMatcher.end(second)
            ) {
                if (InputTargetMatcher.start(second) <= InputTargetMatcher.start(first) &&
                    InputTargetMatcher.end(first) <= InputTargetMatcher.end(second)
                ) {
                    // The second range covers the first, so the first range collapses to an empty
                    // range at the second's start.
                    start = InputTargetMatcher.start(second)
                    end = start
                } else if (InputTargetMatcher.start(first) <= InputTargetMatcher.start(second) &&
                    InputTargetMatcher.end(second) <= InputTargetMatcher.end(first)
                ) {
                    end -= InputTargetMatcher.length(second)
                } else {
                    val secondStart = InputTargetMatcher.start(second)
                    if (start >= InputTargetMatcher.end(second) || secondStart > start) {
                        // The second range starts inside the first and runs past its end, so the
                        // first range is cut off where the second begins.
                        end = InputTargetMatcher.start(second)
                    } else {
                        // The second range starts at or before the first and ends inside it, so
                        // only the part after the second's end is left, moved back to the second's
                        // start.
                        start = InputTargetMatcher.start(second)
                        end -= InputTargetMatcher.length(second)
                    }
                }
            } else if (end > InputTargetMatcher.start(second)) {
                // A first range lying wholly after the second moves left by the second's length.
                start -= InputTargetMatcher.length(second)
                end -= InputTargetMatcher.length(second)
            }
            return TextRanges.packRange(start, end)
        }

        /**
         * Sets a hint only when a connection exists and the editor has no hint yet; the nearest
         * HintProvider ancestor wins. The walk stops at the first parent that is not a View, such
         * as the view root.
         */
        fun applyHintText(inputConnection: InputConnection?, editorInfo: EditorInfo, textView: TextView) {
            if (inputConnection != null && editorInfo.hintText == null) {
                var parent = textView.parent
                while (parent is View) {
                    if (parent is HintProvider) {
                        editorInfo.hintText = parent.provideHint()
                        return
                    }
                    parent = parent.parent
                }
            }
        }

        @Throws(IOException::class)
        fun readMetadata(source: MappedByteBuffer): Mp4Metadata {
            // The duplicate has its own position and byte order, so reading does not move the
            // caller's buffer.
            val buffer = source.duplicate()
            buffer.order(ByteOrder.BIG_ENDIAN)
            buffer.position(buffer.position() + 4)
            // Skips 4 header bytes and reads the table count as an unsigned 16-bit value; more
            // than 100 tables is rejected.
            val tableSize = buffer.short.toInt() and 0xFFFF
            if (tableSize > 100) {
                throw IOException("Cannot read metadata.")
            }
            // Skips the rest of the header so that the position is at the first 16-byte table
            // record.
            buffer.position(buffer.position() + 6)
            var baseOffset = -1L
            // Each record is a tag, 4 skipped bytes, an unsigned offset and 4 more skipped bytes.
            // The offset is reset to -1 on each mismatch, so it stays -1 only when no tag matched.
            for (index in 0 until tableSize) {
                val tag = buffer.int
                buffer.position(buffer.position() + 4)
                baseOffset = buffer.int.toLong() and 0xFFFF_FFFFL
                buffer.position(buffer.position() + 4)
                // "meta" table tag
                if (1_835_365_473 == tag) {
                    break
                }
                baseOffset = -1L
            }
            if (baseOffset != -1L) {
                // A relative move that ends at the absolute position baseOffset.
                buffer.position(buffer.position() + (baseOffset - buffer.position()).toInt())
                // Skips 12 bytes and then reads the unsigned count of 12-byte entries.
                buffer.position(buffer.position() + 12)
                val count = buffer.int.toLong() and 0xFFFF_FFFFL
                for (index in 0 until count) {
                    val tag = buffer.int
                    val offset = buffer.int.toLong() and 0xFFFF_FFFFL
                    buffer.int
                    // "Emji" / "emji" entry tags
                    if (1_164_798_569 != tag && 1_701_669_481 != tag) {
                        continue
                    }
                    // Entry offsets are relative to the start of the table found above.
                    buffer.position((offset + baseOffset).toInt())
                    val metadata = Mp4Metadata()
                    // From here on, values are read little-endian. Example: an int of 8 at
                    // position 1000 gives start 1008, and an int of 4 at 1008 gives metadata.start
                    // 1004, where the flags short is read.
                    buffer.order(ByteOrder.LITTLE_ENDIAN)
                    val position = buffer.position()
                    val start = position + buffer.getInt(position)
                    metadata.buffer = buffer
                    metadata.offset = start
                    metadata.start = start - buffer.getInt(start)
                    metadata.flags = metadata.buffer.getShort(metadata.start).toInt()
                    return metadata
                }
            }
            // Reached when no table tag matched, or when the table has no entry with either
            // accepted tag.
            throw IOException("Cannot read metadata.")
        }

        /**
         * Throws IllegalArgumentException when either value is not positive or when min exceeds
         * max; for example (3, 2) fails the second check.
         */
        fun checkLineRange(minLines: Int, maxLines: Int) {
            require(minLines > 0 && maxLines > 0) {
                "both minLines $minLines and maxLines $maxLines must be greater than zero"
            }
            require(minLines <= maxLines) {
                "minLines $minLines must be less than or equal to maxLines $maxLines"
            }
        }
    }

    override fun transcode(payload: TextFieldContent, key: TranscodeOptions): TextFieldContent {
        // The payload must hold AnimatedContent, or the cast throws ClassCastException.
        val buffer = (payload.get() as AnimatedContent).state.frames.decoder.data.asReadOnlyBuffer()
        BufferUtils.bufferRef
        val arrayView = if (!buffer.isReadOnly && buffer.hasArray()) {
            BufferUtils.ArrayView(buffer.array(), buffer.arrayOffset(), buffer.limit())
        } else {
            null
        }
        // The backing array is reused only when it spans exactly the buffer's contents; otherwise
        // the bytes from 0 to limit are copied into a new array.
        val bytes = if (arrayView != null && arrayView.offset == 0 && arrayView.limit == arrayView.data.size) {
            buffer.array()
        } else {
            val copy = buffer.asReadOnlyBuffer()
            val result = ByteArray(copy.limit())
            copy.position(0)
            copy.get(result)
            result
        }
        return ByteArrayContent(bytes)
    }

    /**
     * Kinds 1 to 6 each call a different method on Z1_2.b.get(), and kinds 5 and 6 convert their
     * results to Int. Any other kind, including 0 and 7, uses the else branch.
     */
    override fun get(): Any = when (kind) {
        1 -> {
            MeasurementFlags.registered
            Z1_2.b.get().j()
        }
        2 -> {
            MeasurementFlags.registered
            Z1_2.b.get().q0()
        }
        3 -> {
            MeasurementFlags.registered
            Z1_2.b.get().v()
        }
        4 -> {
            MeasurementFlags.registered
            Z1_2.b.get().T()
        }
        5 -> {
            MeasurementFlags.registered
            Z1_2.b.get().J().toInt()
        }
        6 -> {
            MeasurementFlags.registered
            Z1_2.b.get().U().toInt()
        }
        else -> {
            MeasurementFlags.registered
            (U2_2.b.a.a as V2_2).a()
        }
    }

    /**
     * Each call returns a new empty ArrayList.
     */
    override fun d(): Any = ArrayList<Any>()
}
