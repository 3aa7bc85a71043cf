package com.ixrevan.sns.internal.features.domain.geo

import com.ixrevan.sns.internal.core.common.MainController
import com.ixrevan.sns.internal.core.domain.base.ErrorMapper
import com.ixrevan.sns.internal.features.data.model.common.Document
import com.ixrevan.sns.internal.features.data.repository.applicant.ApplicantRepository
import com.ixrevan.sns.internal.features.data.repository.common.CommonRepository
import com.ixrevan.sns.internal.features.data.repository.dynamic.DynamicRepository

/** Ends the geolocation step of the document. */
class CompleteGeoStepUseCase(
    val document: Document,
    val applicantRepository: ApplicantRepository,
    val commonRepository: CommonRepository,
    val mainController: MainController
)

/** Sends the applicant's location. */
class UploadGeoDataUseCase(
    val applicantRepository: ApplicantRepository,
    val commonRepository: CommonRepository,
    val dynamicRepository: DynamicRepository,
    val errorMapper: ErrorMapper
)

/** Loads what the geolocation step asks. */
class LoadGeoDataUseCase(val applicantRepository: ApplicantRepository, val commonRepository: CommonRepository)
