package com.zalmeza.android.fpjs_pro_internal

/**
 * Names under which the library reports its probes and signals (probe keys, map keys, setting
 * names, platform and source tags). Each name is one of the library's hidden strings, held as a
 * char table; the tables are blank in this tree, so every name reads as an empty string.
 *
 * The accessors [entry], [source] and [current] and the readers [code], [key], [text], [value],
 * [resolve] and [component5] are the forms the callers use; all give the same name.
 */
class StateCode private constructor(private val table: CharArray) {

    /** The name held by this code. */
    val value: String
        get() = String(table)

    val entry: StateCode
        get() = this

    val source: StateCode
        get() = this

    val current: StateCode
        get() = this

    fun value(): String = value

    fun code(): String = value

    fun key(): String = value

    fun text(): String = value

    fun resolve(): String = value

    fun component5(): String = value

    override fun toString(): String = value

    /** A map key held directly as a string. */
    class Holder internal constructor(table: CharArray) {
        @JvmField
        val entry: String = String(table)
    }

    /** Names of the system settings the library reads. */
    object SettingKeys {
        @JvmField
        val settingName = StateCode(charArrayOf())
    }

    companion object {
        @JvmField val Default = StateCode(charArrayOf())
        @JvmField val Platform = StateCode(charArrayOf())
        @JvmField val Source = StateCode(charArrayOf())
        @JvmField val IntKey = StateCode(charArrayOf())
        @JvmField val ProbeName = StateCode(charArrayOf())
        @JvmField val LabelKey = StateCode(charArrayOf())
        @JvmField val ValueKey = StateCode(charArrayOf())
        @JvmField val HASHING = StateCode(charArrayOf())
        @JvmField val resourceFacade = StateCode(charArrayOf())
        @JvmField val vendorHolder = Holder(charArrayOf())
        @JvmField val nameHolder = Holder(charArrayOf())
        @JvmField val keyTouchFirst = StateCode(charArrayOf())
        @JvmField val keyTouchSecond = StateCode(charArrayOf())
        @JvmField val keyTextResult = StateCode(charArrayOf())
        @JvmField val keyNameResult = StateCode(charArrayOf())
        @JvmField val keyIntResult = StateCode(charArrayOf())
        @JvmField val keySavingsSingletons = StateCode(charArrayOf())
        @JvmField val keyKeyHolder = StateCode(charArrayOf())
        @JvmField val keyStringHolder = StateCode(charArrayOf())
        @JvmField val keyTextFieldContent = StateCode(charArrayOf())
        @JvmField val keyPluginList = StateCode(charArrayOf())
        @JvmField val keyTransformedResult = StateCode(charArrayOf())
        @JvmField val keyConvertedResult = StateCode(charArrayOf())
        @JvmField val keyCheckedResult = StateCode(charArrayOf())
        @JvmField val keyVerifiedResult = StateCode(charArrayOf())
        @JvmField val keyFormattedResult = StateCode(charArrayOf())
        @JvmField val keyClientConfig = StateCode(charArrayOf())
    }
}
