/*
 * Maps a fixed set of singleton keys to positions in an encrypted string table and turns a key
 * into plain text. decodedValue asks getCode for the key's index and reads that entry from
 * EncryptedStrings.values. It runs the entry through the PayloadCipher that getState builds once,
 * then reads the bytes as UTF-8. The companion holds public static counters that getState, getCode
 * and decodedValue keep rewriting with additions modulo 128; a few branches pick their result, or
 * a thrown NullPointerException, by a counter's parity, so the order of calls inside decodedValue
 * matters. A cached uptime reading is refreshed on a call-count schedule, and each nested class
 * wraps one char table behind a single shared instance.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.os.SystemClock
import java.nio.charset.Charset

public sealed class ConfigHolder {
    public companion object {
        // Counters mixed into branch conditions; their parity picks the returned value.
        @JvmField
        public var toggleCount: Int = 0

        /**
         * Read by getCode's branches and by decodedValue's second parity test; getState sets it to
         * toggleCount plus 21, so an even toggleCount leaves it odd.
         */
        @JvmField
        public var toggleBase: Int = 1

        /**
         * Written by getState and by decodedValue's first step; getState then derives
         * companionToggleBase from it.
         */
        @JvmField
        public var companionToggleCount: Int = 0

        /**
         * Starts odd, and getState adds 39 and then 61, an even total of 100, so it stays odd: 1
         * becomes 101, then 73, then 45. decodedValue adds 97 to it, so while it stays odd that
         * test sees an even number.
         */
        @JvmField
        public var companionToggleBase: Int = 1

        /**
         * Int addition wraps to negative values after Int.MAX_VALUE calls; Kotlin's % then gives a
         * negative or zero remainder, and a refresh still happens only at zero.
         */
        @JvmField
        public var uptimeCallCount: Int = 0

        /**
         * Starts at 0, but the first sampledUptimeMillis call refreshes it because the call count
         * also starts at 0.
         */
        @JvmField
        public var cachedUptime: Int = 0

        /**
         * Kotlin's lazy without a mode argument is synchronized, so the DefaultStateProvider
         * initializer runs once and concurrent first readers all get that one result.
         */
        @JvmField
        public val payloadCipher: Lazy<PayloadCipher> = lazy(DefaultStateProvider)

        /**
         * Returns the shared cipher and shifts the companion counters. Trace from the starting
         * values: companionToggleCount becomes (1 + 39) % 128 = 40, toggleBase becomes (0 + 21) %
         * 128 = 21, and companionToggleBase becomes (40 + 61) % 128 = 101.
         */
        @JvmStatic
        public fun getState(): PayloadCipher {
            companionToggleCount = (companionToggleBase + 39) % 128
            toggleBase = (toggleCount + 21) % 128
            // The first read runs the one-time build; the counter writes around it do not change
            // which cipher is returned.
            val value: PayloadCipher = payloadCipher.value
            companionToggleBase = (companionToggleCount + 61) % 128
            return value
        }

        // Refreshes the cached uptime only once every 8775557 calls.
        @JvmStatic
        public fun sampledUptimeMillis(): Int {
            // Example: calls made at counts 0, 8775557 and 17551114 read the clock, while calls at
            // counts 1 through 8775556 return the value stored at count 0.
            val count = uptimeCallCount
            val remainder = count % 8775557
            // The count is bumped before the branch, so both the cached path and the refresh path
            // advance it.
            uptimeCallCount = count + 1
            if (remainder != 0) {
                return cachedUptime
            }
            // Long.toInt keeps only the low 32 bits, so an uptime past Int.MAX_VALUE milliseconds
            // comes back wrapped, possibly negative.
            cachedUptime = SystemClock.uptimeMillis().toInt()
            return cachedUptime
        }
    }

    // Position of this key in the encrypted string table.
    public fun getCode(): Int =
        when (this) {
            // Codes run from 0 to 251 with each number used once, in an order unrelated to the
            // order the objects are declared. As a when expression over a sealed class, it must
            // name every object, so a new key without a branch fails to compile.
            RateSummaryItem -> 0
            State3 -> 1
            State4 -> 2
            State5 -> 3
            PendingStatusLambda -> 4
            State7 -> 5
            State8 -> 6
            State9 -> 7
            State10 -> 8
            KycImageUploadAction -> 9
            State12 -> 10
            TicketFormContent -> 11
            State14 -> 12
            State15 -> 13
            State16 -> 14
            State17 -> 15
            ApprovalState -> 16
            State19 -> 17
            State20 -> 18
            State21 -> 19
            RefusalReasonLambda -> 20
            State23 -> 21
            State24 -> 22
            TextFieldContent -> 23
            State26 -> 24
            PairGroupingMapper -> 25
            State31 -> 26
            State41 -> 27
            CoinDetailCard -> 28
            RowPlacement -> 29
            State53 -> 30
            OffsetHandler -> 31
            State55 -> 32
            State56 -> 33
            State57 -> 34
            State58 -> 35
            State59 -> 36
            RandomSource -> 37
            State61 -> 38
            State62 -> 39
            State63 -> 40
            State64 -> 41
            State68 -> 42
            Key43 -> 43
            Key44 -> 44
            Key45 -> 45
            Key46 -> 46
            Key47 -> 47
            Key48 -> 48
            Key49 -> 49
            Key50 -> 50
            Key51 -> 51
            // With toggleBase 1, next is 32, which is even, so the result is 52; with toggleBase
            // 2, next is 33 and the result becomes 79, the code Key79 also has. Inside
            // decodedValue, getState has just set toggleBase to an even toggleCount plus 21, which
            // is odd, so next is even there.
            Key52 -> {
                val next = toggleBase + 31
                toggleCount = next % 128
                if (next % 2 != 0) 79 else 52
            }
            Key53 -> 53
            Key54 -> 54
            Key55 -> 55
            Key56 -> 56
            Key57 -> 57
            Key58 -> 58
            Key59 -> 59
            // Only toggleBase changes; the code is fixed. An even toggleCount plus 23 is odd, so
            // decodedValue's later sum of toggleBase and 27 stays even.
            Key60 -> {
                toggleBase = (toggleCount + 23) % 128
                60
            }
            Key61 -> 61
            Key62 -> 62
            Key63 -> 63
            // Like the Key60 branch, this adds an odd step (101) to toggleCount, so an even
            // toggleCount leaves toggleBase odd.
            Key64 -> {
                toggleBase = (toggleCount + 101) % 128
                64
            }
            Key65 -> 65
            Key66 -> 66
            Key67 -> 67
            Key68 -> 68
            Key69 -> 69
            Key70 -> 70
            Key71 -> 71
            Key72 -> 72
            Key73 -> 73
            Key74 -> 74
            Key75 -> 75
            Key76 -> 76
            Key77 -> 77
            Key78 -> 78
            Key79 -> 79
            Key80 -> 80
            Key81 -> 81
            Key82 -> 82
            Key83 -> 83
            Key84 -> 84
            Key85 -> 85
            Key86 -> 86
            Key87 -> 87
            Key88 -> 88
            Key89 -> 89
            // This branch tests toggleCount, not toggleBase. With toggleCount 0, next is 29, which
            // is odd, so the result is 90; an odd toggleCount such as 1 gives 30 and code 17,
            // which State19 also uses.
            Key90 -> {
                val next = toggleCount + 29
                toggleBase = next % 128
                if (next % 2 == 0) 17 else 90
            }
            Key91 -> 91
            Key92 -> 92
            Key93 -> 93
            Key94 -> 94
            // Writes toggleCount from toggleBase; an odd toggleBase, as getState leaves it, gives
            // an even result, e.g. 21 plus 75 is 96.
            Key95 -> {
                toggleCount = (toggleBase + 75) % 128
                95
            }
            Key96 -> 96
            Key97 -> 97
            Key98 -> 98
            Key99 -> 99
            Key100 -> 100
            Key101 -> 101
            Key102 -> 102
            // An even toggleCount gives an odd next and code 103; toggleCount 1 gives 40 and code
            // 123, the code Key123 also has.
            Key103 -> {
                val next = toggleCount + 39
                toggleBase = next % 128
                if (next % 2 == 0) 123 else 103
            }
            Key104 -> 104
            Key105 -> 105
            Key106 -> 106
            Key107 -> 107
            Key108 -> 108
            Key109 -> 109
            Key110 -> 110
            // From toggleBase 21 this gives 140, so toggleCount becomes 12 after the modulo.
            Key111 -> {
                toggleCount = (toggleBase + 119) % 128
                111
            }
            Key112 -> 112
            Key113 -> {
                // From toggleBase 21, toggleCount becomes 32; an odd toggleBase always yields an
                // even count here.
                toggleCount = (toggleBase + 11) % 128
                113
            }
            Key114 -> 114
            Key115 -> 115
            Key116 -> 116
            Key117 -> 117
            Key118 -> 118
            // toggleCount 0 gives 35, which is odd, so the result is 119; toggleCount 1 gives 36
            // and code 115, the code Key115 also has.
            Key119 -> {
                val next = toggleCount + 35
                toggleBase = next % 128
                if (next % 2 == 0) 115 else 119
            }
            Key120 -> 120
            Key121 -> 121
            Key122 -> 122
            Key123 -> 123
            Key124 -> 124
            Key125 -> 125
            Key126 -> 126
            Key127 -> 127
            Key128 -> 128
            Key129 -> 129
            Key130 -> 130
            Key131 -> 131
            Key132 -> 132
            Key133 -> 133
            Key134 -> 134
            Key135 -> 135
            Key136 -> 136
            Key137 -> 137
            Key138 -> 138
            Key139 -> 139
            Key140 -> 140
            Key141 -> 141
            Key142 -> 142
            Key143 -> 143
            Key144 -> 144
            Key145 -> 145
            Key146 -> 146
            Key147 -> 147
            Key148 -> 148
            Key149 -> 149
            Key150 -> 150
            Key151 -> 151
            Key152 -> 152
            Key153 -> 153
            Key154 -> 154
            Key155 -> 155
            Key156 -> 156
            Key157 -> 157
            Key158 -> 158
            Key159 -> 159
            Key160 -> 160
            Key161 -> 161
            Key162 -> 162
            Key163 -> 163
            Key164 -> 164
            Key165 -> 165
            Key166 -> 166
            Key167 -> 167
            Key168 -> 168
            Key169 -> 169
            Key170 -> 170
            Key171 -> 171
            Key172 -> 172
            Key173 -> 173
            Key174 -> 174
            Key175 -> 175
            Key176 -> 176
            Key177 -> 177
            Key178 -> 178
            Key179 -> 179
            // From toggleBase 69, the sum is 162, so toggleCount becomes 34.
            Key180 -> {
                toggleCount = (toggleBase + 93) % 128
                180
            }
            Key181 -> 181
            Key182 -> 182
            Key183 -> 183
            Key184 -> 184
            Key185 -> 185
            Key186 -> 186
            Key187 -> 187
            Key188 -> 188
            Key189 -> 189
            Key190 -> 190
            Key191 -> 191
            Key192 -> 192
            Key193 -> 193
            Key194 -> 194
            Key195 -> 195
            Key196 -> 196
            Key197 -> 197
            Key198 -> 198
            Key199 -> 199
            Key200 -> 200
            Key201 -> 201
            Key202 -> 202
            Key203 -> 203
            Key204 -> 204
            Key205 -> 205
            Key206 -> 206
            Key207 -> 207
            Key208 -> 208
            Key209 -> 209
            Key210 -> 210
            Key211 -> 211
            Key212 -> 212
            Key213 -> 213
            Key214 -> 214
            Key215 -> 215
            Key216 -> 216
            Key217 -> 217
            Key218 -> 218
            Key219 -> 219
            Key220 -> 220
            Key221 -> 221
            Key222 -> 222
            Key223 -> 223
            Key224 -> 224
            Key225 -> 225
            Key226 -> 226
            Key227 -> 227
            Key228 -> 228
            Key229 -> 229
            Key230 -> 230
            Key231 -> 231
            Key232 -> 232
            Key233 -> 233
            Key234 -> 234
            Key235 -> 235
            Key236 -> 236
            Key237 -> 237
            Key238 -> 238
            Key239 -> 239
            Key240 -> 240
            Key241 -> 241
            Key242 -> 242
            Key243 -> 243
            Key244 -> 244
            Key245 -> 245
            Key246 -> 246
            Key247 -> 247
            Key248 -> 248
            Key249 -> 249
            Key250 -> 250
            // Highest code. decodedValue looks up EncryptedStrings.values with 251 for this key,
            // so that table needs an entry there.
            Key251 -> 251
        }

    // Decrypts this key's entry of the encrypted string table.
    public fun decodedValue(): String {
        // Traced from the starting counters, first is 1 + 97 = 98, which is even, so the throw is
        // skipped. getState then leaves toggleBase at 21, and second is 21 + 27 = 48, which is
        // also even, so the text is returned. While only this file writes the counters, both sums
        // stay even on every call.
        val first = companionToggleBase + 97
        companionToggleCount = first % 128
        // The throw happens only when companionToggleBase is even, which getState's updates never
        // produce from an odd start. The getState call runs first, so the cipher is built and the
        // counters move even on this path.
        if (first % 2 != 0) {
            getState()
            throw NullPointerException()
        }
        // getState is evaluated before getCode, and this order matters: getState resets
        // toggleBase, which the branches for Key52 and Key60 in getCode then read. A table entry
        // that is not a ByteArray fails the cast with ClassCastException.
        val bytes = getState().decode(EncryptedStrings.values.get(getCode()) as ByteArray)
        val charset: Charset = Charsets.UTF_8
        // The String constructor with a Charset replaces malformed UTF-8 sequences with U+FFFD
        // instead of throwing.
        val text = String(bytes, charset)
        // toggleBase here is the value getState set, or the value a getCode branch rewrote; each
        // such branch keeps toggleBase odd when toggleCount starts even, so second is even.
        val second = toggleBase + 27
        toggleCount = second % 128
        if (second % 2 != 0) {
            throw NullPointerException()
        }
        return text
    }

    /**
     * Name of the settings object in the downloaded client settings. It is one of the library's
     * hidden strings; which table entry holds it is not part of this tree, so its table is blank
     * and [value] reads an empty name.
     */
    public class SettingsKey private constructor(private val table: CharArray) {
        /**
         * String(CharArray) copies the table into a new String on every call, so each caller gets
         * its own string object; compare results with equals.
         */
        public fun value(): String = String(table)

        public companion object {
            // The private constructor makes this field the only instance; @JvmField puts it on
            // SettingsKey as a static field for Java callers.
            @JvmField
            public val instance: SettingsKey = SettingsKey(charArrayOf())
        }
    }

    /**
     * Path of the file [FileTextReader] reads (the kernel's CPU description). It is one of the
     * library's hidden strings; its table is blank in this tree, so [value] reads an empty path.
     */
    public class TextFilePath private constructor(private val table: CharArray) {
        public fun value(): String = String(table)

        public companion object {
            @JvmField
            public val instance: TextFilePath = TextFilePath(charArrayOf())
        }
    }

    /** Settings-payload key of the account field; a hidden string whose table is blank in this tree. */
    public class AccountKey private constructor(private val table: CharArray) {
        /**
         * Same shape as the other key classes: one private table, read fresh into a String by
         * value() on each call.
         */
        public fun value(): String = String(table)

        public companion object {
            @JvmField
            public val instance: AccountKey = AccountKey(charArrayOf())
        }
    }

    /** Account value (lowercase) that SettingsParser reads as AccountConfig.Recognized; a hidden string whose table is blank in this tree. */
    public class RecognizedAccountValue private constructor(private val table: CharArray) {
        public fun value(): String = String(table)

        public companion object {
            @JvmField
            public val instance: RecognizedAccountValue = RecognizedAccountValue(charArrayOf())
        }
    }

    /** Settings key of the allow-SDK flag; a hidden string whose table is blank in this tree. */
    public class AllowSdkKey private constructor(private val table: CharArray) {
        public fun value(): String = String(table)

        public companion object {
            @JvmField
            public val instance: AllowSdkKey = AllowSdkKey(charArrayOf())
        }
    }

    /** Settings key of the stale threshold in milliseconds; a hidden string whose table is blank in this tree. */
    public class StaleThresholdKey private constructor(private val table: CharArray) {
        public fun value(): String = String(table)

        public companion object {
            @JvmField
            public val instance: StaleThresholdKey = StaleThresholdKey(charArrayOf())
        }
    }

    /** Settings key of the property budget; a hidden string whose table is blank in this tree. */
    public class PropBudgetKey private constructor(private val table: CharArray) {
        public fun value(): String = String(table)

        public companion object {
            @JvmField
            public val instance: PropBudgetKey = PropBudgetKey(charArrayOf())
        }
    }

    /** Settings key of the entropy tile dimension; a hidden string whose table is blank in this tree. */
    public class EntropyTileDimKey private constructor(private val table: CharArray) {
        public fun value(): String = String(table)

        public companion object {
            @JvmField
            public val instance: EntropyTileDimKey = EntropyTileDimKey(charArrayOf())
        }
    }

    /** Settings key of the credentials-scan flag; a hidden string whose table is blank in this tree. */
    public class CredentialsScanKey private constructor(private val table: CharArray) {
        public fun value(): String = String(table)

        public companion object {
            @JvmField
            public val instance: CredentialsScanKey = CredentialsScanKey(charArrayOf())
        }
    }

    /** Settings key of the gap in milliseconds; a hidden string whose table is blank in this tree. */
    public class GapKey private constructor(private val table: CharArray) {
        public fun value(): String = String(table)

        public companion object {
            @JvmField
            public val instance: GapKey = GapKey(charArrayOf())
        }
    }

    /** Settings key of the soft battery interval in milliseconds; a hidden string whose table is blank in this tree. */
    public class SoftBatteryKey private constructor(private val table: CharArray) {
        public fun value(): String = String(table)

        public companion object {
            @JvmField
            public val instance: SoftBatteryKey = SoftBatteryKey(charArrayOf())
        }
    }

    /** Settings key of the media-devices cap; a hidden string whose table is blank in this tree. */
    public class MediaDevicesCapKey private constructor(private val table: CharArray) {
        public fun value(): String = String(table)

        public companion object {
            @JvmField
            public val instance: MediaDevicesCapKey = MediaDevicesCapKey(charArrayOf())
        }
    }

    /** Settings key of the collect-GPS-on-warm-up flag; a hidden string whose table is blank in this tree. */
    public class GpsCollectOnWarmupKey private constructor(private val table: CharArray) {
        public fun value(): String = String(table)

        public companion object {
            @JvmField
            public val instance: GpsCollectOnWarmupKey = GpsCollectOnWarmupKey(charArrayOf())
        }
    }

    /** Settings key of the network-info flag; a hidden string whose table is blank in this tree. */
    public class NetworkInfoKey private constructor(private val table: CharArray) {
        public fun value(): String = String(table)

        public companion object {
            @JvmField
            public val instance: NetworkInfoKey = NetworkInfoKey(charArrayOf())
        }
    }

    /** Settings key of the detection timeout in milliseconds; a hidden string whose table is blank in this tree. */
    public class DetectionTimeoutKey private constructor(private val table: CharArray) {
        public fun value(): String = String(table)

        public companion object {
            @JvmField
            public val instance: DetectionTimeoutKey = DetectionTimeoutKey(charArrayOf())
        }
    }

    /** Settings key of the maximum detector count; a hidden string whose table is blank in this tree. */
    public class MaxDetectorsKey private constructor(private val table: CharArray) {
        public fun value(): String = String(table)

        public companion object {
            @JvmField
            public val instance: MaxDetectorsKey = MaxDetectorsKey(charArrayOf())
        }
    }

    /** Settings key of the ring-interval flag; a hidden string whose table is blank in this tree. */
    public class RingIntervalKey private constructor(private val table: CharArray) {
        public fun value(): String = String(table)

        public companion object {
            @JvmField
            public val instance: RingIntervalKey = RingIntervalKey(charArrayOf())
        }
    }

    /** Settings key of the ring continuous-mode flag; a hidden string whose table is blank in this tree. */
    public class RingContinuousModeKey private constructor(private val table: CharArray) {
        /**
         * value() returns a string built from this class's own table, separate from the tables of
         * the other key classes.
         */
        public fun value(): String = String(table)

        public companion object {
            @JvmField
            public val instance: RingContinuousModeKey = RingContinuousModeKey(charArrayOf())
        }
    }

    /**
     * Declared first but coded 244; an object's place in this list has no effect on its code,
     * which comes only from getCode.
     */
    public object Key244 : ConfigHolder()

    public object RateSummaryItem : ConfigHolder()

    public object State3 : ConfigHolder()

    public object State4 : ConfigHolder()

    public object State5 : ConfigHolder()

    public object PendingStatusLambda : ConfigHolder()

    public object State7 : ConfigHolder()

    public object State8 : ConfigHolder()

    public object State9 : ConfigHolder()

    public object State10 : ConfigHolder()

    public object KycImageUploadAction : ConfigHolder()

    public object State12 : ConfigHolder()

    public object TicketFormContent : ConfigHolder()

    public object State14 : ConfigHolder()

    public object State15 : ConfigHolder()

    public object State16 : ConfigHolder()

    public object State17 : ConfigHolder()

    public object ApprovalState : ConfigHolder()

    public object State19 : ConfigHolder()

    public object State20 : ConfigHolder()

    public object State21 : ConfigHolder()

    public object RefusalReasonLambda : ConfigHolder()

    public object State23 : ConfigHolder()

    public object State24 : ConfigHolder()

    public object TextFieldContent : ConfigHolder()

    public object State26 : ConfigHolder()

    public object PairGroupingMapper : ConfigHolder()

    /**
     * The objects named Key with a number get that number from getCode, except Key52, Key90,
     * Key103 and Key119, whose branches can switch the code by counter parity.
     */
    public object Key97 : ConfigHolder()

    public object Key98 : ConfigHolder()

    public object Key99 : ConfigHolder()

    /**
     * getCode gives this object 26.
     */
    public object State31 : ConfigHolder()

    public object Key100 : ConfigHolder()

    public object Key101 : ConfigHolder()

    public object Key107 : ConfigHolder()

    public object Key108 : ConfigHolder()

    public object Key111 : ConfigHolder()

    public object Key112 : ConfigHolder()

    public object Key113 : ConfigHolder()

    public object Key114 : ConfigHolder()

    public object Key115 : ConfigHolder()

    public object State41 : ConfigHolder()

    public object Key116 : ConfigHolder()

    public object Key125 : ConfigHolder()

    public object Key142 : ConfigHolder()

    public object Key146 : ConfigHolder()

    public object Key160 : ConfigHolder()

    public object Key161 : ConfigHolder()

    public object Key163 : ConfigHolder()

    public object Key243 : ConfigHolder()

    public object CoinDetailCard : ConfigHolder()

    public object Key251 : ConfigHolder()

    public object RowPlacement : ConfigHolder()

    public object State53 : ConfigHolder()

    public object OffsetHandler : ConfigHolder()

    public object State55 : ConfigHolder()

    public object State56 : ConfigHolder()

    public object State57 : ConfigHolder()

    public object State58 : ConfigHolder()

    public object State59 : ConfigHolder()

    public object RandomSource : ConfigHolder()

    public object State61 : ConfigHolder()

    public object State62 : ConfigHolder()

    public object State63 : ConfigHolder()

    public object State64 : ConfigHolder()

    public object Key242 : ConfigHolder()

    public object Key94 : ConfigHolder()

    public object State68 : ConfigHolder()

    public object Key43 : ConfigHolder()

    public object Key121 : ConfigHolder()

    public object Key44 : ConfigHolder()

    public object Key83 : ConfigHolder()

    public object Key126 : ConfigHolder()

    public object Key144 : ConfigHolder()

    public object Key45 : ConfigHolder()

    public object Key249 : ConfigHolder()

    public object Key46 : ConfigHolder()

    public object Key95 : ConfigHolder()

    public object Key47 : ConfigHolder()

    public object Key105 : ConfigHolder()

    public object Key48 : ConfigHolder()

    public object Key49 : ConfigHolder()

    public object Key248 : ConfigHolder()

    public object Key84 : ConfigHolder()

    public object Key164 : ConfigHolder()

    public object Key238 : ConfigHolder()

    public object Key239 : ConfigHolder()

    public object Key165 : ConfigHolder()

    public object Key166 : ConfigHolder()

    public object Key167 : ConfigHolder()

    public object Key168 : ConfigHolder()

    public object Key127 : ConfigHolder()

    public object Key128 : ConfigHolder()

    public object Key129 : ConfigHolder()

    public object Key169 : ConfigHolder()

    public object Key170 : ConfigHolder()

    public object Key171 : ConfigHolder()

    public object Key172 : ConfigHolder()

    public object Key181 : ConfigHolder()

    public object Key182 : ConfigHolder()

    public object Key173 : ConfigHolder()

    public object Key183 : ConfigHolder()

    public object Key184 : ConfigHolder()

    public object Key174 : ConfigHolder()

    public object Key175 : ConfigHolder()

    public object Key176 : ConfigHolder()

    public object Key177 : ConfigHolder()

    public object Key178 : ConfigHolder()

    public object Key179 : ConfigHolder()

    public object Key180 : ConfigHolder()

    public object Key185 : ConfigHolder()

    public object Key130 : ConfigHolder()

    public object Key186 : ConfigHolder()

    public object Key187 : ConfigHolder()

    public object Key188 : ConfigHolder()

    public object Key189 : ConfigHolder()

    public object Key228 : ConfigHolder()

    public object Key190 : ConfigHolder()

    public object Key191 : ConfigHolder()

    public object Key192 : ConfigHolder()

    public object Key193 : ConfigHolder()

    public object Key194 : ConfigHolder()

    public object Key195 : ConfigHolder()

    public object Key196 : ConfigHolder()

    public object Key197 : ConfigHolder()

    public object Key198 : ConfigHolder()

    public object Key199 : ConfigHolder()

    public object Key200 : ConfigHolder()

    public object Key201 : ConfigHolder()

    public object Key202 : ConfigHolder()

    public object Key203 : ConfigHolder()

    public object Key204 : ConfigHolder()

    public object Key205 : ConfigHolder()

    public object Key206 : ConfigHolder()

    public object Key207 : ConfigHolder()

    public object Key208 : ConfigHolder()

    public object Key209 : ConfigHolder()

    public object Key210 : ConfigHolder()

    public object Key211 : ConfigHolder()

    public object Key212 : ConfigHolder()

    public object Key213 : ConfigHolder()

    public object Key214 : ConfigHolder()

    public object Key215 : ConfigHolder()

    public object Key216 : ConfigHolder()

    public object Key217 : ConfigHolder()

    public object Key218 : ConfigHolder()

    public object Key219 : ConfigHolder()

    public object Key220 : ConfigHolder()

    public object Key221 : ConfigHolder()

    public object Key222 : ConfigHolder()

    public object Key223 : ConfigHolder()

    public object Key224 : ConfigHolder()

    public object Key225 : ConfigHolder()

    public object Key226 : ConfigHolder()

    public object Key227 : ConfigHolder()

    public object Key229 : ConfigHolder()

    public object Key230 : ConfigHolder()

    public object Key231 : ConfigHolder()

    public object Key232 : ConfigHolder()

    public object Key233 : ConfigHolder()

    public object Key234 : ConfigHolder()

    public object Key235 : ConfigHolder()

    public object Key236 : ConfigHolder()

    public object Key237 : ConfigHolder()

    public object Key50 : ConfigHolder()

    public object Key131 : ConfigHolder()

    public object Key151 : ConfigHolder()

    public object Key51 : ConfigHolder()

    public object Key122 : ConfigHolder()

    public object Key159 : ConfigHolder()

    public object Key123 : ConfigHolder()

    public object Key149 : ConfigHolder()

    /**
     * getCode can give this key 79 instead of 52 when toggleBase is even, so decodedValue would
     * then read the entry that belongs to Key79.
     */
    public object Key52 : ConfigHolder()

    public object Key53 : ConfigHolder()

    public object Key54 : ConfigHolder()

    public object Key147 : ConfigHolder()

    public object Key148 : ConfigHolder()

    public object Key55 : ConfigHolder()

    public object Key109 : ConfigHolder()

    public object Key56 : ConfigHolder()

    public object Key57 : ConfigHolder()

    public object Key58 : ConfigHolder()

    public object Key59 : ConfigHolder()

    public object Key245 : ConfigHolder()

    /**
     * Calling getCode on this key rewrites toggleBase as a side effect, and the following parity
     * test in decodedValue reads that new value.
     */
    public object Key60 : ConfigHolder()

    public object Key85 : ConfigHolder()

    public object Key96 : ConfigHolder()

    public object Key250 : ConfigHolder()

    public object Key61 : ConfigHolder()

    public object Key62 : ConfigHolder()

    public object Key63 : ConfigHolder()

    public object Key117 : ConfigHolder()

    public object Key118 : ConfigHolder()

    /**
     * getCode gives this key 115 when toggleCount is odd, which is the entry that belongs to
     * Key115.
     */
    public object Key119 : ConfigHolder()

    public object Key110 : ConfigHolder()

    public object Key64 : ConfigHolder()

    public object Key247 : ConfigHolder()

    public object Key65 : ConfigHolder()

    public object Key66 : ConfigHolder()

    public object Key143 : ConfigHolder()

    public object Key86 : ConfigHolder()

    public object Key158 : ConfigHolder()

    public object Key157 : ConfigHolder()

    public object Key162 : ConfigHolder()

    public object Key67 : ConfigHolder()

    public object Key102 : ConfigHolder()

    public object Key87 : ConfigHolder()

    /**
     * getCode gives this key 123 when toggleCount is odd, and it always writes toggleBase.
     */
    public object Key103 : ConfigHolder()

    public object Key124 : ConfigHolder()

    public object Key88 : ConfigHolder()

    public object Key68 : ConfigHolder()

    public object Key145 : ConfigHolder()

    public object Key104 : ConfigHolder()

    public object Key120 : ConfigHolder()

    public object Key89 : ConfigHolder()

    public object Key69 : ConfigHolder()

    public object Key150 : ConfigHolder()

    public object Key152 : ConfigHolder()

    /**
     * getCode gives this key 17 when toggleCount is odd, which is the entry that belongs to
     * State19.
     */
    public object Key90 : ConfigHolder()

    public object Key70 : ConfigHolder()

    public object Key132 : ConfigHolder()

    public object Key156 : ConfigHolder()

    public object Key155 : ConfigHolder()

    public object Key240 : ConfigHolder()

    public object Key241 : ConfigHolder()

    public object Key71 : ConfigHolder()

    public object Key72 : ConfigHolder()

    public object Key106 : ConfigHolder()

    public object Key73 : ConfigHolder()

    public object Key74 : ConfigHolder()

    public object Key75 : ConfigHolder()

    public object Key76 : ConfigHolder()

    public object Key154 : ConfigHolder()

    public object Key133 : ConfigHolder()

    public object Key77 : ConfigHolder()

    public object Key134 : ConfigHolder()

    public object Key135 : ConfigHolder()

    public object Key136 : ConfigHolder()

    public object Key137 : ConfigHolder()

    public object Key138 : ConfigHolder()

    public object Key139 : ConfigHolder()

    public object Key140 : ConfigHolder()

    public object Key141 : ConfigHolder()

    public object Key91 : ConfigHolder()

    public object Key153 : ConfigHolder()

    public object Key78 : ConfigHolder()

    public object Key92 : ConfigHolder()

    public object Key79 : ConfigHolder()

    public object Key80 : ConfigHolder()

    public object Key93 : ConfigHolder()

    public object Key246 : ConfigHolder()

    public object Key81 : ConfigHolder()

    /**
     * Each object needs its own branch in getCode and an entry at its code in
     * EncryptedStrings.values before decodedValue can read it.
     */
    public object Key82 : ConfigHolder()
}
