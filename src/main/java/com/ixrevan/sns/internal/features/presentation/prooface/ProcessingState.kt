package com.ixrevan.sns.internal.features.presentation.prooface

import com.ixrevan.sns.internal.features.presentation.prooface.session.ProcessingSessionState

/** The session state in which the selfie is being checked. */
typealias ProcessingState = ProcessingSessionState
