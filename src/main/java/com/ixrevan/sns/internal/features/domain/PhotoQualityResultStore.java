/*
 * Keeps photo quality results per identity side in a SavedStateHandle, through SavedStateDelegate
 * under the key analyticsPayload. Each result is keyed by the side's string value. The constructor
 * seeds the map with an empty result for the front side. Writers go through updateResult, which
 * builds a new LinkedHashMap and hands it back through the delegate rather than editing the stored
 * map. Readers use getResult for the raw entry or getResultPayload for a mapped copy.
 */
package com.ixrevan.sns.internal.features.domain;

import androidx.lifecycle.SavedStateHandle;

import com.ixrevan.sns.internal.core.presentation.screen.base.SavedStateDelegate;
import com.ixrevan.sns.internal.features.data.model.common.IdentitySide;
import com.ixrevan.sns.internal.features.presentation.camera.photo.document.DocumentCaptureLogger;
import com.ixrevan.sns.internal.ml.badphotos.models.PhotoQualityResult;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class PhotoQualityResultStore implements CheckPhotoQualityResults {
    public static final KProperty[] $$delegatedProperties;
    public final SavedStateDelegate analyticsPayloadDelegate;

    static {
        MutablePropertyReference1Impl property = new MutablePropertyReference1Impl(PhotoQualityResultStore.class, "checkPhotoQualityResultMap", "getCheckPhotoQualityResultMap()Ljava/util/Map;", 0);
        $$delegatedProperties = new KProperty[]{Reflection.mutableProperty1(property)};
    }

    public PhotoQualityResultStore(SavedStateHandle savedStateHandle) {
        final String frontSide = IdentitySide.Front.getValue();
        final PhotoQualityResult emptyResult = new PhotoQualityResult();
        final Map initialResults = MapsKt.mapOf(new Pair<>(frontSide, emptyResult));
        this.analyticsPayloadDelegate = new SavedStateDelegate(savedStateHandle, "analyticsPayload", initialResults, false);
    }

    public final Map getAnalyticsPayload() {
        return (Map) this.analyticsPayloadDelegate.getValue(this, $$delegatedProperties[0]);
    }

    public Map getResultsMap() {
        return this.getAnalyticsPayload();
    }

    public final void setAnalyticsPayload(Map set) {
        this.analyticsPayloadDelegate.setValue(this, $$delegatedProperties[0], set);
    }

    public void setResultsMap(Map map) {
        this.setAnalyticsPayload(map);
    }

    @Override
    public void updateResult(String side, PhotoQualityResult result) {
        // A null side falls back to the front side, the same key the constructor seeds.
        if (side == null) {
            side = IdentitySide.Front.getValue();
        }

        PhotoQualityResult updated;
        // A null result does not clear the entry: the stored result is replaced by a copy made
        // with Boolean.FALSE as its last value. If nothing is stored for that side, the method
        // returns without logging or writing.
        if (result == null) {
            PhotoQualityResult stored = (PhotoQualityResult) getResultsMap().get(side);
            if (stored != null) {
                updated = stored.copy(stored.getModelVersion(), stored.getQuality(), stored.getScore(), stored.getBlurScore(), stored.getGlareScore(), stored.getDarkScore(), stored.getDocumentFound(), stored.getProcessingTimeMs(), Boolean.FALSE);
            } else {
                updated = null;
            }

            if (updated == null) {
                return;
            }
        } else {
            updated = result;
        }

        final Map results = getResultsMap();
        // Copying first means every change passes through setResultsMap and so through the
        // delegate's setValue; editing the returned map in place would skip that setter.
        Map newResults = new LinkedHashMap(results);
        // The log shows the incoming result, which is null on the reset path, not the copy that is
        // actually stored.
        DocumentCaptureLogger.INSTANCE.log("DocCapture", "updateCheckPhotoQualityResults side=" + side + ", " + result);
        newResults.put(side, updated);
        this.setResultsMap(newResults);
    }

    @Override
    public PhotoQualityResult getResult(IdentitySide side) {
        // Returns null when no entry exists for the side; side itself must be non-null, since
        // getValue is called on it.
        return (PhotoQualityResult) this.getAnalyticsPayload().get(side.getValue());
    }

    @Override
    public Map getResultPayload(IdentitySide side) {
        // Gives a fresh LinkedHashMap copy of the mapped payload, or null when no result is stored
        // for the side or the mapper returns null.
        final PhotoQualityResult photoQualityResult = this.getResult(side);
        if (photoQualityResult != null) {
            Map payload = PhotoQualityResultMapper.toMap(photoQualityResult);
            if (payload != null) {
                return new LinkedHashMap(payload);
            }
        }
        return null;
    }
}
