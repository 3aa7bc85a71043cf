/*
 * Creates the exit-survey ViewModel through AbstractSavedStateViewModelFactory, which seeds the
 * SavedStateHandle from args. create returns a new ExitSurveyViewModel on every call, whatever the
 * key or requested class, with the container's common and dynamic repositories and a use case
 * built from the whole container.
 */
package com.ixrevan.sns.internal.features.presentation.exitsurvey;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.ixrevan.sns.internal.core.domain.DependencyContainer;
import com.ixrevan.sns.internal.features.domain.ExitSurveyUseCase;

import androidx.savedstate.SavedStateRegistryOwner;

public final class ExitSurveyViewModelFactory extends androidx.lifecycle.AbstractSavedStateViewModelFactory {

    public final DependencyContainer dependencies;
    public final Bundle args;

    public ExitSurveyViewModelFactory(
            SavedStateRegistryOwner owner,
            DependencyContainer dependencies,
            Bundle args) {
        super(owner, args);
        this.dependencies = dependencies;
        this.args = args;
    }


    @NonNull
    @Override
    public ViewModel create(@NonNull String key, @NonNull Class modelClass, @NonNull SavedStateHandle handle) {
        // The handle, not the raw bundle, carries the arguments into this ViewModel, so restored
        // saved state is visible to it.
        return new ExitSurveyViewModel(handle,
                dependencies.getCommonRepository(),
                dependencies.getDynamicRepository(),
                new ExitSurveyUseCase(dependencies)
        );
    }
}
