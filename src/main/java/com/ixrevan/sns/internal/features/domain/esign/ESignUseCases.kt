package com.ixrevan.sns.internal.features.domain.esign

/** Loads the document to sign. */
class GetESignDocumentUseCase

/** Sends the signing code to the applicant. */
class SendESignCodeUseCase

/** Checks the signing code the applicant entered. */
class VerifyESignCodeUseCase

/** Cancels the signing. */
class CancelESignUseCase
