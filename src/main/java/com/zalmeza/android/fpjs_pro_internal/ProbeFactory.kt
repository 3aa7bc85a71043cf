/*
 * Builds BaseProbe results for nullable value providers, each paired with a key resolved from
 * StateCode and a check function. Each build method either calls buildResult or calls dispatch
 * directly. dispatch picks a branch with Selector.select over a hash of its numeric arguments and
 * NoiseSource values, and several branches re-enter dispatch or buildResult. stateIndex and
 * stateOffset are written by every method here and by PairMapBuilder. Most methods test the parity
 * of one of them before or after the nested call and throw NullPointerException or
 * ArithmeticException when it is wrong, so the order of calls across the program decides which
 * calls succeed.
 */
package com.zalmeza.android.fpjs_pro_internal

import com.zalmeza.android.fpjs_pro.NoiseSource

public object ProbeFactory {
    /**
     * Both counters stay within 0 to 127 while they start there, because every write is a
     * non-negative sum taken % 128.
     */
    @JvmField
    var stateIndex: Int = 0

    @JvmField
    var stateOffset: Int = 1

    @JvmStatic
    public fun buildTextProbe(textResult: TextResult?): BaseProbe {
        val offset = stateOffset
        stateIndex = ((offset xor 0x5b) + ((offset and 0x5b) shl 1)) % 128
        val probe = buildResult(textResult, StateCode.keyTextResult.source.resolve(), StringEmptyCheckB)
        val nextOffset = stateOffset
        val step = (nextOffset xor 0xb) + ((nextOffset and 0xb) shl 1)
        stateIndex = step % 128
        // stateOffset must be odd after buildResult: 5 gives step 16 and returns, while 4 gives 15
        // and throws ArithmeticException.
        if (step % 2 != 0) { 45 / 0 }
        return probe
    }

    @JvmStatic
    public fun buildNameProbe(nameResult: NameResult?): BaseProbe {
        val step = stateOffset + 15
        stateIndex = step % 128
        // stateOffset must be odd on entry. An even one still runs buildResult, with its counter
        // updates, before NullPointerException is thrown. Example: stateOffset 1 gives step 16 and
        // stateIndex 16.
        if (step % 2 != 0) {
            buildResult(nameResult, StateCode.keyNameResult.source.resolve(), StringEmptyCheckC)
            throw NullPointerException()
        }
        return buildResult(nameResult, StateCode.keyNameResult.source.resolve(), StringEmptyCheckC)
    }

    @JvmStatic
    public fun buildIntProbe(intResult: IntResult?): BaseProbe {
        val index = stateIndex
        stateOffset = (((index or 7) shl 1) - (index xor 7)) % 128
        // IntZeroCheck is the check here. Afterwards an odd stateIndex makes stateIndex + 13 even
        // and throws NullPointerException.
        val probe = buildResult(intResult, StateCode.keyIntResult.source.resolve(), IntZeroCheck)
        val nextIndex = stateIndex
        val step = (nextIndex and 0xd) + (nextIndex or 0xd)
        stateOffset = step % 128
        if (step % 2 == 0) { throw NullPointerException() }
        return probe
    }

    @JvmStatic
    public fun buildBResult(savingsSingletons: XorStringDecoder?): BaseProbe {
        // No parity check: stateIndex is set from stateOffset before (+53) and after (+71) the
        // call, with StringEmptyCheckA as the check.
        stateIndex = (stateOffset + 53) % 128
        val probe = buildResult(savingsSingletons, StateCode.keySavingsSingletons.source.resolve(), StringEmptyCheckA)
        stateIndex = (stateOffset + 71) % 128
        return probe
    }

    @JvmStatic
    public fun buildKeyHolderProbe(keyHolder: KeyHolder?): BaseProbe {
        val index = stateIndex
        stateOffset = (((index or 0x15) shl 1) - (index xor 0x15)) % 128
        val probe = buildResult(keyHolder, StateCode.keyKeyHolder.source.resolve(), StringEmptyCheckF)
        val step = stateIndex + 45
        stateOffset = step % 128
        // An odd stateIndex after buildResult makes the step even and throws ArithmeticException;
        // 0 gives 45 and returns.
        if (step % 2 == 0) { 32 / 0 }
        return probe
    }

    @JvmStatic
    public fun buildStringHolderProbe(stringHolder: StringHolder?): BaseProbe {
        val step = stateIndex + 19
        stateOffset = step % 128
        // stateIndex must be even on entry. An odd one still runs buildResult before
        // NullPointerException is thrown.
        if (step % 2 == 0) {
            buildResult(stringHolder, StateCode.keyStringHolder.source.resolve(), StringEmptyCheckH)
            throw NullPointerException()
        }
        return buildResult(stringHolder, StateCode.keyStringHolder.source.resolve(), StringEmptyCheckH)
    }

    @JvmStatic
    public fun buildTextFieldProbe(textFieldContent: ReceiptViewState?): BaseProbe {
        // No parity check: stateOffset is set from stateIndex before (+101) and after (+109) the
        // call, and LongFlagCheck, typed for Number, is the check.
        stateOffset = (stateIndex + 101) % 128
        val probe = buildResult(textFieldContent, StateCode.keyTextFieldContent.source.resolve(), LongFlagCheck)
        val index = stateIndex
        stateOffset = ((index and 0x6d) + (index or 0x6d)) % 128
        return probe
    }

    @JvmStatic
    public fun buildPluginProbe(pluginList: PluginList?): BaseProbe {
        stateOffset = (stateIndex + 35) % 128
        // Builds a three-element (provider, key, transform) array with PairMapBuilder as the
        // transform and dispatches directly, without buildResult, using the selector pair of
        // branches 1 and 2. An odd stateIndex afterwards makes stateIndex + 99 even and throws
        // NullPointerException.
        val forwarded = arrayOf<Any?>(pluginList, StateCode.keyPluginList.source.resolve(), PairMapBuilder)
        val firstNoise = NoiseSource.next()
        val secondNoise = NoiseSource.next()
        val probe = dispatch(firstNoise, NoiseSource.next(), -1600589656, 1600589663, forwarded,
            NoiseSource.next(), secondNoise) as BaseProbe
        val index = stateIndex
        val step = (index and 0x63) + (index or 0x63)
        stateOffset = step % 128
        if (step % 2 == 0) { throw NullPointerException() }
        return probe
    }

    @JvmStatic
    public fun buildResult(
        pingLm: ValueProvider<*>?,
        publicPg: String?,
        lmBuilder: Function1<*, *>,
    ): BaseProbe {
        val index = stateIndex
        stateOffset = ((index xor 0x11) + ((index and 0x11) shl 1)) % 128
        // This four-element (provider, key, check, transform) layout is what branches 3 and 5 cast
        // args to. IdentityFunction leaves the value unchanged. stateOffset becomes stateIndex +
        // 17 before the call, and stateIndex becomes stateOffset + 45 after it.
        val forwarded = arrayOf<Any?>(pingLm, publicPg, lmBuilder, IdentityFunction)
        // Kotlin evaluates arguments left to right, so of the four NoiseSource.next() values the
        // first becomes noise, the second jitter, the third salt and the fourth seed. The same
        // order holds at every dispatch call here.
        val firstNoise = NoiseSource.next()
        val secondNoise = NoiseSource.next()
        // Every branch of dispatch yields a BaseProbe or throws, so this cast holds whenever
        // dispatch returns.
        val probe = dispatch(firstNoise, NoiseSource.next(), 1212446391, -1212446388, forwarded,
            NoiseSource.next(), secondNoise) as BaseProbe
        stateIndex = (stateOffset + 45) % 128
        return probe
    }

    // The branch is chosen from a hash of all arguments; args carries the branch's inputs.
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    public fun dispatch(
        noise: Int,
        salt: Int,
        selector: Int,
        selectorMask: Int,
        args: Array<Any?>,
        seed: Int,
        jitter: Int,
    ): Any? {
        // These bitwise terms feed only the Selector.select arguments. Int arithmetic here and
        // below wraps on overflow.
        val norMaskNoise = (selectorMask or noise).inv()
        val selectorTerm = (selector or selectorMask).inv() or norMaskNoise
        val invSelector = selector.inv()
        val invMask = selectorMask.inv()
        val invNoise = noise.inv()
        val crossTerm = (invSelector or noise).inv() or (invSelector or invMask).inv() or
            (invMask or noise).inv() or (invNoise or selector or selectorMask).inv()
        val noiseTerm = (invNoise or invMask).inv() or selector or norMaskNoise
        // hash mixes seed with salt and with selector + selectorMask + jitter. It is passed both
        // as select's first argument and inside its last one.
        val hash = Arith.Ops.mix(seed, 1167700406, 1962400304 * salt + (selector + selectorMask + jitter))
        val result: BaseProbe = when (Selector.select(hash, 1407582208,
            seed * -873382486 + (salt * -1621399344 + (jitter * -1629561329
                + (noiseTerm * 910 + (crossTerm * 910 + (selectorTerm * -910 + (selectorMask * -1629562239
                + (selector * -1629562239 - 1134582380))))))),
            -1895432192,
            867827712 * hash + (-325058560 * seed + (-1660944384 * salt + (1274019840 * jitter
                + (-2001489518 * noiseTerm + (crossTerm * -2001489518 + (2001489518 * selectorTerm
                + (-1019457937 * selectorMask + (selector * -1019457937 - 559939584)))))))))) {
            // Wraps an ApprovalState in a three-element (provider, key, transform) array with
            // keyTransformedResult and IdentityFunction, then re-enters dispatch with a different
            // selector pair. An odd stateIndex afterwards makes stateIndex + 85 even, and the
            // division by zero throws ArithmeticException.
            1 -> {
                val forwarded = arrayOfNulls<Any>(3)
                forwarded[0] = args[0] as ApprovalState?
                val index = stateIndex
                stateOffset = (((index or 0x47) shl 1) - (index xor 0x47)) % 128
                forwarded[1] = StateCode.keyTransformedResult.source.resolve()
                forwarded[2] = IdentityFunction
                val firstNoise = NoiseSource.next()
                val secondNoise = NoiseSource.next()
                val probe = dispatch(firstNoise, NoiseSource.next(), -1600589656, 1600589663, forwarded,
                    NoiseSource.next(), secondNoise) as BaseProbe
                val nextIndex = stateIndex
                val step = (nextIndex and 0x55) + (nextIndex or 0x55)
                stateOffset = step % 128
                if (step % 2 == 0) { 0 / 0 }
                probe
            }
            // Same shape as branch 1, but for an ItemsResult with keyConvertedResult. stateIndex
            // is first set to stateOffset + 55, and an odd stateIndex afterwards throws
            // NullPointerException.
            2 -> {
                val forwarded = arrayOfNulls<Any>(3)
                forwarded[0] = args[0] as ItemsResult?
                val offset = stateOffset
                stateIndex = ((offset and 0x37) + (offset or 0x37)) % 128
                forwarded[1] = StateCode.keyConvertedResult.source.resolve()
                forwarded[2] = IdentityFunction
                val firstNoise = NoiseSource.next()
                val secondNoise = NoiseSource.next()
                val probe = dispatch(firstNoise, NoiseSource.next(), -1600589656, 1600589663, forwarded,
                    NoiseSource.next(), secondNoise) as BaseProbe
                val index = stateIndex
                val step = (index and 0xf) + (index or 0xf)
                stateOffset = step % 128
                if (step % 2 == 0) { throw NullPointerException() }
                probe
            }
            // Builds the probe itself. A value for which the check returns true gives a Pending
            // probe with a null value, and so does a null provider; otherwise the transform's
            // output becomes the value of a Success probe. A null key fails the String cast, and
            // stateIndex must be even on entry. Example with stateIndex 0: stateOffset becomes 1;
            // a null provider gives Pending and stateIndex 24; a check returning false gives
            // stateOffset 13 and stateIndex 80; a check returning true gives stateIndex 36.
            3 -> run probe@{
                val probeData = args[0] as ValueProvider<*>?
                val key = args[1] as String
                // These casts check only the function arity. A check typed for a narrower
                // parameter, such as IntZeroCheck for Number, throws ClassCastException if get()
                // returns another type.
                val isMissing = args[2] as (Any?) -> Any?
                val transform = args[3] as (Any?) -> Any?
                var index = stateIndex
                val step = index + 1
                stateOffset = step % 128
                if (step % 2 == 0) { throw NullPointerException() }
                if (probeData != null) {
                    index += 13
                    stateOffset = index % 128
                    // get() is called twice, once for the check and once for the transform, so a
                    // provider that returns different values can have one value checked and
                    // another stored.
                    if (!(isMissing(probeData.get()) as Boolean)) {
                        val probe = BaseProbe(key, transform(probeData.get()), BaseProbe.Callback.Success)
                        val offset = stateOffset
                        stateIndex = (((offset or 0x43) shl 1) - (offset xor 0x43)) % 128
                        return@probe probe
                    }
                }
                val probe = BaseProbe(key, null, BaseProbe.Callback.Pending)
                val nextStep = stateOffset + 23
                stateIndex = nextStep % 128
                if (nextStep % 2 != 0) { 36 / 0 }
                probe
            }
            4 -> {
                // Builds a CheckedResult probe through buildResult with StringEmptyCheckA.
                // stateIndex must be even on entry; an odd one still runs buildResult before
                // NullPointerException is thrown.
                val checkedResult = args[0] as CheckedResult?
                val index = stateIndex
                val step = (index and 0x23) + (index or 0x23)
                stateOffset = step % 128
                val parity = step % 2
                val key = StateCode.keyCheckedResult.source.resolve()
                if (parity == 0) {
                    buildResult(checkedResult, key, StringEmptyCheckA)
                    throw NullPointerException()
                }
                val probe = buildResult(checkedResult, key, StringEmptyCheckA)
                stateOffset = (stateIndex + 115) % 128
                probe
            }
            // Forwards provider, key and check unchanged, but wraps the transform in MapperWrapper
            // and re-dispatches with buildResult's selector pair. Here the key may be null, unlike
            // in branch 3's cast. An odd stateIndex afterwards throws NullPointerException.
            5 -> {
                val forwarded = arrayOfNulls<Any>(4)
                forwarded[0] = args[0] as ValueProvider<*>?
                forwarded[1] = args[1] as String?
                forwarded[2] = args[2] as (Any?) -> Any?
                val transform = args[3] as (Any?) -> Any?
                forwarded[3] = MapperWrapper(transform)
                val firstNoise = NoiseSource.next()
                val secondNoise = NoiseSource.next()
                val probe = dispatch(firstNoise, NoiseSource.next(), 1212446391, -1212446388, forwarded,
                    NoiseSource.next(), secondNoise) as BaseProbe
                val step = stateIndex + 47
                stateOffset = step % 128
                if (step % 2 == 0) { throw NullPointerException() }
                probe
            }
            6 -> {
                // Builds a VerifiedResult probe through buildResult with StringEmptyCheckA, with
                // no parity check: stateOffset is set to stateIndex + 9 before the call and
                // stateIndex to stateOffset + 13 after it.
                val verifiedResult = args[0] as VerifiedResult?
                stateOffset = (stateIndex + 9) % 128
                val probe = buildResult(verifiedResult, StateCode.keyVerifiedResult.source.resolve(), StringEmptyCheckA)
                stateIndex = (stateOffset + 13) % 128
                probe
            }
            7 -> {
                // Takes the three-element (provider, key, transform) layout built by
                // buildPluginProbe and by branches 1 and 2. It inserts DefaultCheck as the check,
                // giving the four-element layout for a nested dispatch with a third selector pair,
                // and has no parity check.
                val forwarded = arrayOfNulls<Any>(4)
                forwarded[0] = args[0] as ValueProvider<*>?
                forwarded[1] = args[1] as String?
                val transform = args[2] as (Any?) -> Any?
                stateOffset = (stateIndex + 37) % 128
                forwarded[2] = DefaultCheck
                forwarded[3] = transform
                val firstNoise = NoiseSource.next()
                val secondNoise = NoiseSource.next()
                val probe = dispatch(firstNoise, NoiseSource.next(), -1024669468, 1024669473, forwarded,
                    NoiseSource.next(), secondNoise) as BaseProbe
                stateIndex = (stateOffset + 43) % 128
                probe
            }
            else -> {
                // Reached for every select result outside 1 to 7, including zero and negatives.
                // Builds a FormattedResult probe with StringEmptyCheckA and IdentityFunction.
                // stateIndex must be even on entry, or the nested dispatch runs and
                // ArithmeticException follows. It must be even again afterwards, or
                // NullPointerException is thrown.
                val formattedResult = args[0] as FormattedResult?
                val step = stateIndex + 55
                stateOffset = step % 128
                val probe: BaseProbe
                if (step % 2 == 0) {
                    val forwarded = arrayOf<Any?>(formattedResult, StateCode.keyFormattedResult.source.resolve(),
                        StringEmptyCheckA, IdentityFunction)
                    val firstNoise = NoiseSource.next()
                    val secondNoise = NoiseSource.next()
                    probe = dispatch(firstNoise, NoiseSource.next(), 1212446391, -1212446388, forwarded,
                        NoiseSource.next(), secondNoise) as BaseProbe
                    34 / 0
                } else {
                    val forwarded = arrayOf<Any?>(formattedResult, StateCode.keyFormattedResult.source.resolve(),
                        StringEmptyCheckA, IdentityFunction)
                    val firstNoise = NoiseSource.next()
                    val secondNoise = NoiseSource.next()
                    probe = dispatch(firstNoise, NoiseSource.next(), 1212446391, -1212446388, forwarded,
                        NoiseSource.next(), secondNoise) as BaseProbe
                }
                val index = stateIndex
                val nextStep = ((index or 0x2b) shl 1) - (index xor 0x2b)
                stateOffset = nextStep % 128
                if (nextStep % 2 == 0) { throw NullPointerException() }
                probe
            }
        }
        return result
    }
}
