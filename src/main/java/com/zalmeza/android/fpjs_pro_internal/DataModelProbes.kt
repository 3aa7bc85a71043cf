/*
 * Signal probe types returned by the getters of DataModel. The tree holds no other use of them;
 * each is, like NamedEntry and RequestVariantC, a BaseProbe that passes key, value and callback
 * straight through.
 */
package com.zalmeza.android.fpjs_pro_internal

/**
 * All 32 classes here have the same three-argument constructor and declare no members of their
 * own. Building any of them runs only the BaseProbe constructor, with the arguments in the same
 * order, so all their state and behaviour come from BaseProbe. The only thing that tells two of
 * them apart is their class, and a change to BaseProbe's constructor must be made to every one of
 * them.
 */
class BytesValue(key: String, value: Any?, callback: BaseProbe.Callback) : BaseProbe(key, value, callback)

class CharTable(key: String, value: Any?, callback: BaseProbe.Callback) : BaseProbe(key, value, callback)

class ConfigurationRecord(key: String, value: Any?, callback: BaseProbe.Callback) : BaseProbe(key, value, callback)

class ConsentState(key: String, value: Any?, callback: BaseProbe.Callback) : BaseProbe(key, value, callback)

class ContentDescriptionDecoder(key: String, value: Any?, callback: BaseProbe.Callback) : BaseProbe(key, value, callback)

class DataSourceCollector(key: String, value: Any?, callback: BaseProbe.Callback) : BaseProbe(key, value, callback)

class DeviceSignalCollector2(key: String, value: Any?, callback: BaseProbe.Callback) : BaseProbe(key, value, callback)

class ExplicitStyle(key: String, value: Any?, callback: BaseProbe.Callback) : BaseProbe(key, value, callback)

class ExtraFlags(key: String, value: Any?, callback: BaseProbe.Callback) : BaseProbe(key, value, callback)

class ExtraRecord(key: String, value: Any?, callback: BaseProbe.Callback) : BaseProbe(key, value, callback)

class IdGenerator(key: String, value: Any?, callback: BaseProbe.Callback) : BaseProbe(key, value, callback)

class KeepScreenOnHolder(key: String, value: Any?, callback: BaseProbe.Callback) : BaseProbe(key, value, callback)

class KeepScreenState(key: String, value: Any?, callback: BaseProbe.Callback) : BaseProbe(key, value, callback)

class ListSignalSource(key: String, value: Any?, callback: BaseProbe.Callback) : BaseProbe(key, value, callback)

class LocaleRecord(key: String, value: Any?, callback: BaseProbe.Callback) : BaseProbe(key, value, callback)

class MappedParams(key: String, value: Any?, callback: BaseProbe.Callback) : BaseProbe(key, value, callback)

class MenuOptions(key: String, value: Any?, callback: BaseProbe.Callback) : BaseProbe(key, value, callback)

class MetricsRecord(key: String, value: Any?, callback: BaseProbe.Callback) : BaseProbe(key, value, callback)

class PackageInfoRecord(key: String, value: Any?, callback: BaseProbe.Callback) : BaseProbe(key, value, callback)

class PivotValue(key: String, value: Any?, callback: BaseProbe.Callback) : BaseProbe(key, value, callback)

class ProcessIdProvider(key: String, value: Any?, callback: BaseProbe.Callback) : BaseProbe(key, value, callback)

class ScrollOptions(key: String, value: Any?, callback: BaseProbe.Callback) : BaseProbe(key, value, callback)

class ScrollRecord(key: String, value: Any?, callback: BaseProbe.Callback) : BaseProbe(key, value, callback)

class SensitivityOptions(key: String, value: Any?, callback: BaseProbe.Callback) : BaseProbe(key, value, callback)

class SensitivityRecord(key: String, value: Any?, callback: BaseProbe.Callback) : BaseProbe(key, value, callback)

class Settings2(key: String, value: Any?, callback: BaseProbe.Callback) : BaseProbe(key, value, callback)

class SettingsRecord(key: String, value: Any?, callback: BaseProbe.Callback) : BaseProbe(key, value, callback)

class StyleInfo(key: String, value: Any?, callback: BaseProbe.Callback) : BaseProbe(key, value, callback)

class SupplementalRecord(key: String, value: Any?, callback: BaseProbe.Callback) : BaseProbe(key, value, callback)

class SystemProbe(key: String, value: Any?, callback: BaseProbe.Callback) : BaseProbe(key, value, callback)

class ThirdRecord(key: String, value: Any?, callback: BaseProbe.Callback) : BaseProbe(key, value, callback)

class ThirdValue(key: String, value: Any?, callback: BaseProbe.Callback) : BaseProbe(key, value, callback)
