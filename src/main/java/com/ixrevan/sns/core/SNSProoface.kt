package com.ixrevan.sns.core

/**
 * The 3-D face liveness step.
 */
class SNSProoface : SNSModule("prooface")
