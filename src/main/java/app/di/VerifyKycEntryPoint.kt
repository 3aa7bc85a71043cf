package app.di

import app.common.KycLauncher

/** Entry point through which the KYC main screen reads its launcher; the singleton component implements it. */
interface VerifyKycEntryPoint {
    fun kycLauncher(): KycLauncher
}
