/*
 * Creates DocumentCaptureViewModel instances through a SavedStateHandle-aware factory. It takes
 * the data, common and applicant repositories from a DependencyContainer. Every create call builds
 * fresh DocumentRepository, CaptureSettingsProvider, EkycCaptureHelper and EkycSessionStore
 * objects, so none of them is shared between view models.
 */
package com.ixrevan.sns.internal.features.presentation.camera.photo;

import android.os.Bundle;

import androidx.lifecycle.AbstractSavedStateViewModelFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.savedstate.SavedStateRegistryOwner;

import com.ixrevan.sns.internal.core.domain.DependencyContainer;
import com.ixrevan.sns.internal.features.domain.CaptureSettingsProvider;
import com.ixrevan.sns.internal.features.domain.DocumentRepository;
import com.ixrevan.sns.internal.features.domain.ekyc.EkycCaptureHelper;
import com.ixrevan.sns.internal.features.domain.ekyc.EkycSessionStore;

public final class DocumentCaptureViewModelFactory extends AbstractSavedStateViewModelFactory {
    public final String documentType;
    public final DependencyContainer repository;
    /**
     * Kept so that create can read the prefill country; the same bundle is also handed to the
     * superclass as default arguments.
     */
    public final Bundle defaultArgs;

    public DocumentCaptureViewModelFactory(SavedStateRegistryOwner owner, String documentType, DependencyContainer repository,
                                           Bundle defaultArgs) {
        super(owner, defaultArgs);
        this.documentType = documentType;
        this.repository = repository;
        this.defaultArgs = defaultArgs;
    }

    @Override
    public ViewModel create(String key, Class modelClass, SavedStateHandle handle) {
        String prefillCountry = null;
        // A null bundle, or one without extra_prefill_country, leaves the prefill country null.
        if (defaultArgs != null) {
            prefillCountry = defaultArgs.getString("extra_prefill_country");
        }
        return new DocumentCaptureViewModel(
                documentType,
                prefillCountry,
                repository.getDataRepository(),
                repository.getCommonRepository(),
                repository.getApplicantRepository(),
                new DocumentRepository(repository.getDataRepository(), repository.getCommonRepository()),
                new CaptureSettingsProvider(repository),
                new EkycCaptureHelper(),
                new EkycSessionStore(this.repository.getCommonRepository())
        );
    }
}
