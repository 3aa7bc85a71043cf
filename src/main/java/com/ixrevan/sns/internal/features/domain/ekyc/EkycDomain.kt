package com.ixrevan.sns.internal.features.domain.ekyc

import com.ixrevan.sns.internal.features.data.repository.common.CommonRepository

/** Helps the document camera with e-KYC captures. */
class EkycCaptureHelper

/** The e-KYC session of the current step. */
class EkycSessionStore(val commonRepository: CommonRepository)
