/*
 * Creates the error screen's view model from an error read out of the factory's argument bundle.
 * Analytics and the common and data repositories come from the dependency container. The same
 * bundle also goes to the superclass as the default saved-state arguments.
 */
package com.ixrevan.sns.internal.features.presentation.error;

import android.os.Bundle;

import androidx.lifecycle.AbstractSavedStateViewModelFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.ixrevan.sns.internal.core.domain.DependencyContainer;
import com.ixrevan.sns.internal.features.data.model.common.ErrorResponse;

import androidx.savedstate.SavedStateRegistryOwner;

public final class ErrorViewModelFactory extends AbstractSavedStateViewModelFactory {

    public final Bundle arguments;
    public final DependencyContainer dependencies;

    public ErrorViewModelFactory(SavedStateRegistryOwner savedStateOwner, DependencyContainer dependencyContainer, Bundle bundle) {
        super(savedStateOwner, bundle);
        this.dependencies = dependencyContainer;
        this.arguments = bundle;
    }

    @Override
    public ViewModel create(String str, Class cls, SavedStateHandle handle) {
        Bundle bundle = this.arguments;
        ErrorResponse errorResponse = bundle != null ? (ErrorResponse) bundle.getParcelable("arg_error") : null;
        // With no bundle, or no "arg_error" entry, an Info error with all three fields null is
        // used instead. This way the view model never receives a null error.
        if (errorResponse == null) {
            errorResponse = new ErrorResponse.Info(null, null, null);
        }
        return new ErrorViewModel(errorResponse, this.dependencies.getAnalytics(), this.dependencies.getCommonRepository(), this.dependencies.getDataRepository());
    }
}
