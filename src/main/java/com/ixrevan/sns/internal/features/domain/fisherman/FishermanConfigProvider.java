/*
 * Builds a FishermanSimulationConfig from the raw string held by the fishermanSimulation feature
 * flag. It decodes that string with json and the FishermanSimulationConfigDto serializer, then
 * keeps only the visitor and request ids.
 */
package com.ixrevan.sns.internal.features.domain.fisherman;

import com.ixrevan.fisherman.FishermanSimulationConfig;
import com.ixrevan.sns.internal.ff.FeatureFlags;

import kotlinx.serialization.json.Json;

public final class FishermanConfigProvider {
    public final Json json;

    public FishermanConfigProvider(Json json) {
        this.json = json;
    }

    public final FishermanSimulationConfig getSimulationConfig() {
        String rawConfig = FeatureFlags.SNSConfigFeature.fishermanSimulation().getValue();

        if (rawConfig == null) {
            return null;
        }

        FishermanSimulationConfigDto dto;
        // Any throwable from decoding is turned into null. Malformed config therefore yields null
        // instead of an exception.
        try {
            dto = json.decodeFromString(FishermanSimulationConfigDto.Companion.serializer(), rawConfig);
        } catch (Throwable e) {
            dto = null;
        }

        if (dto != null) {

            // A config is built only when at least one of the two ids is present. If both are
            // null, the result is null, as it is when the flag has no value.
            if (dto.getVisitorId() != null || dto.getRequestId() != null) {
                return new FishermanSimulationConfig(dto.getVisitorId(), dto.getRequestId(), null);
            }
        }
        return null;
    }
}
