/*
 * Builds the selfie screen's view model from values in the saved-state handle and two repositories
 * from the shared dependency container. The handle itself is also passed on, so the view model can
 * keep its state if the process is recreated.
 */
package com.ixrevan.sns.internal.features.presentation.camera.photo.selfie;

import android.os.Bundle;

import androidx.lifecycle.AbstractSavedStateViewModelFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.ixrevan.sns.internal.core.domain.DependencyContainer;
import com.ixrevan.sns.internal.features.data.model.common.DocumentType;

import androidx.savedstate.SavedStateRegistryOwner;

public final class SelfieViewModelFactory extends AbstractSavedStateViewModelFactory {
    public final DependencyContainer dependencies;

    public SelfieViewModelFactory(SavedStateRegistryOwner savedStateOwner, DependencyContainer dependencyContainer, Bundle bundle) {
        super(savedStateOwner, bundle);
        this.dependencies = dependencyContainer;
    }

    @Override
    public ViewModel create(String str, Class cls, SavedStateHandle handle) {
        Boolean galleryAvailable;
        // A missing EXTRA_GALLERY_AVAILABLE entry counts as false. The document type string and
        // the country code are passed on even when absent, so either may be null.
        return new SelfieViewModel(DocumentType.Companion.fromValue((String) handle.get("EXTRA_DOCUMENT_TYPE")), this.dependencies.getCommonRepository(), this.dependencies.getDataRepository(), (galleryAvailable = (Boolean) handle.get("EXTRA_GALLERY_AVAILABLE")) != null ? galleryAvailable.booleanValue() : false, handle, (String) handle.get("EXTRA_COUNTRY_CODE"));
    }
}
