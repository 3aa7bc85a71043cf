/*
 * Builds a FishermanSimulationConfig from the raw string held by the fishermanSimulation feature
 * flag. It decodes that string with json and the FishermanSimulationConfigDto serializer, then
 * keeps only the visitor and request ids.
 */
package com.ixrevan.sns.internal.features.domain.fisherman;

import com.ixrevan.fisherman.FishermanSimulationConfig;
import com.ixrevan.sns.internal.ff.FeatureFlags;

import kotlin.Result;
import kotlin.ResultKt;

public final class FishermanConfigProvider {
    public final Of.b_2 json;

    public FishermanConfigProvider(Of.b_2 json) {
        this.json = json;
    }

    public final FishermanSimulationConfig getSimulationConfig() {
        String rawConfig = FeatureFlags.SNSConfigFeature.fishermanSimulation().getValue();

        if (rawConfig == null) {
            return null;
        }

        Object configDto;
        // Any throwable from decoding becomes a Result failure, which is then turned into null.
        // Malformed config therefore yields null instead of an exception.
        try {
            Result.Companion companion = Result.Companion;
            json.getClass();
            configDto = Result.constructor_impl((FishermanSimulationConfigDto) json.c(rawConfig, FishermanSimulationConfigDto.Companion.serializer()));
        } catch (Throwable e) {
            Result.Companion companion = Result.Companion;
            configDto = Result.constructor_impl(ResultKt.createFailure(e));
        }

        FishermanSimulationConfigDto dto = (FishermanSimulationConfigDto) (configDto instanceof Result.Failure ? null : configDto);

        if (dto != null) {

            // A config is built only when at least one of the two ids is present. If both are
            // null, the result is null, as it is when the flag has no value.
            if (dto.getVisitorId() != null || dto.getRequestId() != null) {
                return new FishermanSimulationConfig(dto.getVisitorId(), dto.getRequestId(), null, 4, null);
            }
        }
        return null;
    }
}
