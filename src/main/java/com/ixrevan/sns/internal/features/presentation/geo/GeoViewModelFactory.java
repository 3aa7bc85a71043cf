/*
 * Creates the geolocation step ViewModel through AbstractSavedStateViewModelFactory. create first
 * reads the step's Document from the SavedStateHandle, which the superclass seeds from the
 * constructor's args, and fails at once if it is absent. It then pulls repositories and the error
 * mapper from the dependency container, builds the upload, load and complete use cases, reads an
 * optional skip flag from a plugged core module, and returns a new GeoViewModel. The
 * PresentationDependencies object is used only to supply the main controller to the completion use
 * case.
 */
package com.ixrevan.sns.internal.features.presentation.geo;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.ixrevan.sns.core.SNSCoreModule;
import com.ixrevan.sns.core.SNSModule;
import com.ixrevan.sns.internal.core.common.AppInfo;
import com.ixrevan.sns.internal.core.common.PresentationDependencies;
import com.ixrevan.sns.internal.core.domain.DependencyContainer;
import com.ixrevan.sns.internal.features.data.model.common.Document;
import com.ixrevan.sns.internal.features.data.repository.applicant.ApplicantRepository;
import com.ixrevan.sns.internal.features.data.repository.common.CommonRepository;
import com.ixrevan.sns.internal.features.data.repository.dynamic.DynamicRepository;
import com.ixrevan.sns.internal.features.domain.Amount;
import com.ixrevan.sns.internal.features.domain.geo.CompleteGeoStepUseCase;
import com.ixrevan.sns.internal.features.domain.geo.LoadGeoDataUseCase;
import com.ixrevan.sns.internal.features.domain.geo.UploadGeoDataUseCase;

import com.ixrevan.sns.internal.core.domain.base.ErrorMapper;
import androidx.savedstate.SavedStateRegistryOwner;

public final class GeoViewModelFactory extends androidx.lifecycle.AbstractSavedStateViewModelFactory {

    public final DependencyContainer dependencies;
    /**
     * Read in create only for its main controller.
     */
    public final PresentationDependencies documentBundle;

    public GeoViewModelFactory(
            SavedStateRegistryOwner owner,
            DependencyContainer dependencies,
            PresentationDependencies documentBundle,
            Bundle args) {
        super(owner, args);
        this.dependencies = dependencies;
        this.documentBundle = documentBundle;
    }


    @NonNull
    @Override
    public ViewModel create(@NonNull String key, @NonNull Class modelClass, @NonNull SavedStateHandle handle) {
        // The args bundle must carry the document under this key, because the handle gets its
        // starting values from that bundle.
        Document document = (Document)handle.get("ARGS_DOCUMENT");
        // Failing here stops construction before any use case is built, so a GeoViewModel is never
        // created without a document.
        if (document == null) {
            throw new IllegalStateException("Required value was null.");
        }
        Object companion = GeoViewModel.Companion;
        CommonRepository commonRepository = this.dependencies.getCommonRepository();
        DynamicRepository dynamicRepository = this.dependencies.getDynamicRepository();
        ApplicantRepository applicantRepository = this.dependencies.getApplicantRepository();
        // The upload use case gets its own getter results for the dynamic and common repositories;
        // whether these are the same objects as above depends on the container.
        DynamicRepository dynamicRepository2 = this.dependencies.getDynamicRepository();
        CommonRepository commonRepository2 = this.dependencies.getCommonRepository();
        ErrorMapper errorMapper = this.dependencies.getErrorMapper();
        UploadGeoDataUseCase uploadGeoDataUseCase = new UploadGeoDataUseCase(applicantRepository, commonRepository2, dynamicRepository2, errorMapper);
        // Loading uses only the applicant and common repositories, not the dynamic one or the
        // error mapper.
        LoadGeoDataUseCase loadGeoDataUseCase = new LoadGeoDataUseCase(this.dependencies.getApplicantRepository(), this.dependencies.getCommonRepository());
        // Completion is the only use case bound to the document and to the main controller.
        CompleteGeoStepUseCase completeGeoStepUseCase = new CompleteGeoStepUseCase(document, this.dependencies.getApplicantRepository(), this.dependencies.getCommonRepository(), this.documentBundle.getMainController());
        // Looks up a plugged module by the core module's class name. If none is registered, or the
        // result is some other SNSModule, the flag stays false; it is true only when a core module
        // is found and reports that the form should be skipped.
        SNSModule pluggedModule = AppInfo.INSTANCE.getPluggedModule(SNSCoreModule.class.getName());
        SNSCoreModule coreModule = pluggedModule instanceof SNSCoreModule ? (SNSCoreModule) pluggedModule : null;
        boolean skipGeolocationForm = coreModule != null && coreModule.isSkipGeolocationForm();
        // Amount gets its own common and dynamic repository references from the container.
        Amount amount = new Amount(this.dependencies.getCommonRepository(), this.dependencies.getDynamicRepository());
        // The document reaches the ViewModel twice: directly and inside the completion use case.
        return new GeoViewModel(handle, commonRepository, dynamicRepository, uploadGeoDataUseCase, loadGeoDataUseCase, completeGeoStepUseCase, skipGeolocationForm, amount, document);
    }

}
