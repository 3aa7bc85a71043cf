package com.ixrevan.fisherman.exception

/**
 * The backend turned fingerprinting off for this applicant; retrying does not change that.
 */
class FishermanDisabledException : Exception("Fisherman is disabled")
