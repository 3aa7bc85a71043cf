/*
 * Creates the image viewer ViewModel through AbstractSavedStateViewModelFactory. create returns a
 * new ImageViewerViewModel on each call, whatever the key or requested class, built from the
 * constructor's bundle and the container's common and dynamic repositories.
 */
package com.ixrevan.sns.internal.features.presentation.imageviewer;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.ixrevan.sns.internal.core.domain.DependencyContainer;

import androidx.savedstate.SavedStateRegistryOwner;

public final class ImageViewerViewModelFactory extends androidx.lifecycle.AbstractSavedStateViewModelFactory {

    /**
     * Given to the superclass as handle defaults and also passed directly to the ViewModel.
     */
    public final Bundle args;
    public final DependencyContainer dependencies;

    public ImageViewerViewModelFactory(
            SavedStateRegistryOwner owner,
            Bundle args,
            DependencyContainer dependencies
            ) {
        super(owner, args);
        this.args = args;
        this.dependencies = dependencies;
    }


    @NonNull
    @Override
    public ViewModel create(@NonNull String key, @NonNull Class modelClass, @NonNull SavedStateHandle handle) {
        // The ViewModel reads its input from the args bundle given at construction, not from the
        // SavedStateHandle supplied here.
        return new ImageViewerViewModel(this.args, this.dependencies.getCommonRepository(), this.dependencies.getDynamicRepository());
    }
}
