/*
 * Creates the consent view model, wiring it to the common, data and settings repositories,
 * analytics and the saved-state handle, all taken from one dependency container.
 */
package com.ixrevan.sns.internal.features.presentation.consent;

import android.os.Bundle;

import androidx.lifecycle.AbstractSavedStateViewModelFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.ixrevan.sns.internal.core.domain.DependencyContainer;
import com.ixrevan.sns.internal.features.domain.RandomIntSource;

import androidx.savedstate.SavedStateRegistryOwner;

public final class ConsentViewModelFactory extends AbstractSavedStateViewModelFactory {
    public final DependencyContainer dependencies;

    public ConsentViewModelFactory(SavedStateRegistryOwner savedStateOwner, DependencyContainer dependencyContainer, Bundle bundle) {
        super(savedStateOwner, bundle);
        this.dependencies = dependencyContainer;
    }

    @Override
    public ViewModel create(String str, Class cls, SavedStateHandle handle) {
        DependencyContainer dependencyContainer = this.dependencies;
        // Each create call builds a new RandomIntSource around the container, so view model
        // instances never share a random source.
        return new ConsentViewModel(dependencyContainer.getCommonRepository(), dependencyContainer.getDataRepository(), dependencyContainer.getSettingsRepository(), new RandomIntSource(dependencyContainer), dependencyContainer.getAnalytics(), handle);
    }
}
