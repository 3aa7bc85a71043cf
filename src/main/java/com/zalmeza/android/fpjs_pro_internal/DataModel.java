/*
 * Declares a read-only view over many collected records. Every member is a no-argument getter
 * except getSettingsFor, which picks a SettingsRecord by a ConfigHolder.SettingsKey. Getters
 * annotated @Nullable can return null, so callers must check their results; @NotNull getters
 * promise a value. Several getters bundle related records into kotlin Pair or Triple objects, so
 * one call returns results that belong together.
 */
package com.zalmeza.android.fpjs_pro_internal;

import kotlin.Pair;
import kotlin.Triple;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface DataModel {
    @NotNull
    ClientConfig getClientConfig();

    @NotNull
    ConfigurationRecord getConfigurationRecord();

    /**
     * The model string is nullable, so a caller formatting it must handle its absence.
     */
    @Nullable
    String getDeviceModel();

    @NotNull
    TertiaryWrapper getRenderType();

    @NotNull
    NamedEntry getEntries();

    @NotNull
    ListSignalSource getDisplayInfo();

    @NotNull
    IdGenerator getInstanceRecord();

    @NotNull
    DeviceSignalCollector2 getKeyboardLayout();

    /**
     * Both records arrive in one Pair; read them with getFirst and getSecond instead of separate
     * calls.
     */
    @NotNull
    Pair<SystemProbe, ContentDescriptionDecoder> getTextPair();

    @Nullable
    NameResult getAudioProfile();

    /**
     * Three records come back as one Triple, in the order CachedRecord, PrimaryWrapper,
     * ThirdValue.
     */
    @NotNull
    Triple<CachedRecord, PrimaryWrapper, ThirdValue> getTripleValues();

    @Nullable
    TextResult getTextResult();

    @Nullable
    XorStringDecoder getCameraInfo();

    @Nullable
    BytesValue getRotation();

    @NotNull
    KeepScreenState getReceiveContentListener();

    @NotNull
    IntegerResult getIntegerResult();

    @NotNull
    ExtraRecord getExtraRecord();

    @Nullable
    DataSourceCollector getSystemLocale();

    @NotNull
    ThirdRecord getThirdRecord();

    @NotNull
    ConsentState getHardwareId();

    /**
     * This is the only getter with a parameter; the key must not be null, and the result is
     * declared non-null for any key.
     */
    @NotNull
    SettingsRecord getSettingsFor(@NotNull ConfigHolder.SettingsKey type);

    @Nullable
    String getFallbackName();

    @Nullable
    SupplementalRecord getSupplementalRecord();

    @Nullable
    String getLabel();

    @NotNull
    PackageInfoRecord getPackageInfo();

    @NotNull
    ExplicitStyle getExplicitStyleRecord();

    @NotNull
    KeepScreenOnHolder getKeepScreenOnRecord();

    @NotNull
    FallbackRecord getPivotRecord();

    @NotNull
    MappedParams getMediaInfo();

    @NotNull
    StyleInfo getStyleInfo();

    @NotNull
    Settings2 getSettingsRecord();

    @Nullable
    ReceiptViewState getTextFieldContent();

    /**
     * The Triple is ordered ThreadIdHolder, ProcessIdProvider, SecondaryWrapper, and
     * SecondaryWrapper adds nothing to BaseProbe.
     */
    @NotNull
    Triple<ThreadIdHolder, ProcessIdProvider, SecondaryWrapper> getLayoutTriple();

    @NotNull
    RequestVariantC getSecondaryMetrics();

    @NotNull
    ScrollOptions getOrientation();

    @NotNull
    MenuOptions getTouchState();

    @Nullable
    CharTable getNetworkInfo();

    @Nullable
    ExtraFlags getExtraFlags();

    @NotNull
    SensitivityOptions getContentDescriptionRecord();

    @NotNull
    SensitivityRecord getSensitivityRecord();

    @NotNull
    DeviceProbe3 getLongClickProbe();

    @Nullable
    PivotValue getPivotValue();

    @NotNull
    ScrollRecord getScrollRecord();

    @Nullable
    PluginList getTopValue();

    @NotNull
    UptimeCache getTopRecord();

    @NotNull
    StringHolder getVendorInfo();

    @Nullable
    IntResult getYield();

    @NotNull
    MetricsRecord getPrimaryMetrics();

    @Nullable
    LocaleRecord getLocaleRecord();
}
