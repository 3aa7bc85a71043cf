/*
 * Decodes a settings blob with the injected codec and builds a bundle that holds an account
 * classification and a set of collector limits and switches. parseSettings runs the bytes through
 * the codec, parses the result as UTF-8 JSON, classifies the account field, and then fills each
 * Callback field from the nested settings object or from the caller's defaults. A failure in
 * decoding, parsing or reading comes back as an Err instead of being thrown.
 */
package com.zalmeza.android.fpjs_pro_internal

import org.json.JSONObject
import java.util.Locale

/**
 * The codec is the parser's only state, so each call depends only on its arguments and the
 * configured keys.
 */
class SettingsParser(
    val decryptor: PayloadCodec
) {

    /**
     * Returns Ok with the bundle, or Err with the first Throwable raised while decoding or
     * parsing.
     */
    fun parseSettings(settingsBytes: ByteArray, defaults: Callback): Result2<SettingsBundle, Throwable> {
        // Decoding is wrapped on its own, so a codec failure becomes an Err before any JSON work
        // starts.
        val decrypted: Result2<ByteArray, Throwable> = try {
            Ok(decryptor.decode(settingsBytes))
        } catch (e: Throwable) {
            Err(e)
        }

        // A decode Err is passed through unchanged, so callers see the codec's own exception.
        return when (decrypted) {
            is Ok -> try {
                // Malformed text makes JSONObject throw, and the outer catch turns that into an
                // Err.
                val json = JSONObject(decrypted.value.toString(Charsets.UTF_8))
                // The field is lowercased with Locale.ROOT so that locale-specific case rules
                // cannot change the match, which means only a lowercase configured value can ever
                // match. A missing or different value gives Unrecognized.
                val account = if (
                    JsonFieldReader.readString(ConfigHolder.AccountKey.instance.value(), json)
                        ?.lowercase(Locale.ROOT) == ConfigHolder.RecognizedAccountValue.instance.value()
                ) {
                    AccountConfig.Recognized
                } else {
                    AccountConfig.Unrecognized(null)
                }

                // optJSONObject gives null when the key is absent or does not hold an object, and
                // then every field takes its default. For example, a payload that holds only the
                // allow-SDK key set to false yields allowSdk false and the defaults for everything
                // else.
                val payload = json.optJSONObject(ConfigHolder.SettingsKey.instance.value())
                // Values missing from the payload fall back to the given defaults.
                val controller = Callback(
                    allowSdk = payload?.let { JsonFieldReader.readBoolean(ConfigHolder.AllowSdkKey.instance.value(), it) }
                        ?: defaults.allowSdk,
                    staleThresholdMs = payload?.let { JsonFieldReader.readLong(ConfigHolder.StaleThresholdKey.instance.value(), it) }
                        ?.toLong()
                        ?: defaults.staleThresholdMs,
                    propBudget = payload?.let { JsonFieldReader.readInt(ConfigHolder.PropBudgetKey.instance.value(), it) }
                        ?.toInt()
                        ?: defaults.propBudget,
                    entropyTileDim = payload?.let { JsonFieldReader.readInt(ConfigHolder.EntropyTileDimKey.instance.value(), it) }
                        ?.toInt()
                        ?: defaults.entropyTileDim,
                    credentialsScanEnabled = payload?.let { JsonFieldReader.readBoolean(ConfigHolder.CredentialsScanKey.instance.value(), it) }
                        ?: defaults.credentialsScanEnabled,
                    gapMs = payload?.let { JsonFieldReader.readLong(ConfigHolder.GapKey.instance.value(), it) }
                        ?.toLong()
                        ?: defaults.gapMs,
                    softBatteryMs = payload?.let { JsonFieldReader.readInt(ConfigHolder.SoftBatteryKey.instance.value(), it) }
                        ?.toInt()
                        ?: defaults.softBatteryMs,
                    mediaDevicesCap = payload?.let { JsonFieldReader.readInt(ConfigHolder.MediaDevicesCapKey.instance.value(), it) }
                        ?.toInt()
                        ?: defaults.mediaDevicesCap,
                    gpsCollectOnWarmup = payload?.let { JsonFieldReader.readBoolean(ConfigHolder.GpsCollectOnWarmupKey.instance.value(), it) }
                        ?: defaults.gpsCollectOnWarmup,
                    networkInfoEnabled = payload?.let { JsonFieldReader.readBoolean(ConfigHolder.NetworkInfoKey.instance.value(), it) }
                        ?: defaults.networkInfoEnabled,
                    detectionTimeoutMs = payload?.let { JsonFieldReader.readLong(ConfigHolder.DetectionTimeoutKey.instance.value(), it) }
                        ?.toLong()
                        ?: defaults.detectionTimeoutMs,
                    maxDetectors = payload?.let { JsonFieldReader.readInt(ConfigHolder.MaxDetectorsKey.instance.value(), it) }
                        ?.toInt()
                        ?: defaults.maxDetectors,
                    ringIntervalEnabled = payload?.let { JsonFieldReader.readBoolean(ConfigHolder.RingIntervalKey.instance.value(), it) }
                        ?: defaults.ringIntervalEnabled,
                    ringContinuousMode = payload?.let { JsonFieldReader.readBoolean(ConfigHolder.RingContinuousModeKey.instance.value(), it) }
                        ?: defaults.ringContinuousMode
                )

                Ok(SettingsBundle(controller = controller, account = account))
            } catch (e: Throwable) {
                // This catch covers JSON parse errors and any exception from the field readers or
                // from building Callback.
                Err(e)
            }
            is Err -> decrypted
        }
    }
}
