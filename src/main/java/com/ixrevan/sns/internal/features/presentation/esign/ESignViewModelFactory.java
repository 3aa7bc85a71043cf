/*
 * Builds the e-signature ViewModel for a saved-state owner. The constructor hands the owner and
 * default arguments to AbstractSavedStateViewModelFactory, which calls create with a
 * SavedStateHandle whenever a ViewModel is requested. create ignores both the key and the
 * requested class and returns a new ESignViewModel each time, wired with repositories and an
 * environment config from the dependency container and fresh instances of the five e-sign use
 * cases.
 */
package com.ixrevan.sns.internal.features.presentation.esign;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.ixrevan.sns.internal.core.common.EnvironmentExtensions;
import com.ixrevan.sns.internal.core.domain.DependencyContainer;
import com.ixrevan.sns.internal.features.domain.esign.CancelESignUseCase;
import com.ixrevan.sns.internal.features.domain.esign.GetESignDocumentUseCase;
import com.ixrevan.sns.internal.features.domain.esign.SendESignCodeUseCase;
import com.ixrevan.sns.internal.features.domain.esign.SubmitESignUseCase;
import com.ixrevan.sns.internal.features.domain.esign.VerifyESignCodeUseCase;

import androidx.savedstate.SavedStateRegistryOwner;

public final class ESignViewModelFactory extends androidx.lifecycle.AbstractSavedStateViewModelFactory {

    public final DependencyContainer dependencies;
    public final Bundle defaultArgs;

    public ESignViewModelFactory(
            SavedStateRegistryOwner owner,
            DependencyContainer dependencies,
            Bundle defaultArgs) {
        super(owner, defaultArgs);
        this.dependencies = dependencies;
        // Kept so that create can pass the same bundle to the ViewModel directly; the superclass
        // also uses it as the default values for the SavedStateHandle.
        this.defaultArgs = defaultArgs;
    }


    @NonNull
    @Override
    public ViewModel create(@NonNull String key, @NonNull Class modelClass, @NonNull SavedStateHandle handle) {
        // The environment is converted to a config object on every create call, and no use case
        // instance is shared between ViewModels.
        return new ESignViewModel(
                defaultArgs,
                handle,
                dependencies.getCommonRepository(),
                dependencies.getDynamicRepository(),
                dependencies.getSettingsRepository(),
                EnvironmentExtensions.toConfig(dependencies.getEnvironment()),
                new GetESignDocumentUseCase(),
                new SendESignCodeUseCase(),
                new SubmitESignUseCase(),
                new VerifyESignCodeUseCase(),
                new CancelESignUseCase());
    }
}
